package app.base.ui

import app.base.activity.BaseActivity
import com.tormenix.app.titlebar.TitleBar

abstract class BaseFlagActivity : BaseActivity() {

    /**
     * Subclasses skip BaseActivity's session check and logout broadcast in onCreate.
     */
    override val needsLogin: Boolean = false

    /** Makes a title bar the screen built in code its own bar (the one titleBar returns). */
    fun setupTitleBar(bar: TitleBar) {
        titleBar = bar
    }
}
