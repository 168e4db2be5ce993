package app.base.ui

import android.content.Context
import app.base.activity.BaseActivity
import com.tormenix.app.titlebar.TitleBar

abstract class BaseFlagActivity : BaseActivity() {

    /**
     * Subclasses skip BaseActivity's session check and logout broadcast in onCreate.
     */
    override val needsLogin: Boolean = false

    /** The screen itself, for dialogs and intents built in nested listeners. */
    fun activityContext(): Context = this

    /** Makes a title bar the screen built in code its own bar (the one titleBar returns). */
    fun setupTitleBar(bar: TitleBar) {
        titleBar = bar
    }
}
