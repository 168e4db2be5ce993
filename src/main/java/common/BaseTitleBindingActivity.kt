package common

import activity.BaseBindingActivity
import androidx.viewbinding.ViewBinding

/**
 * A binding screen whose layout carries the title bar: setupTitle runs right after initView, so a
 * screen overrides it to set its title (from what initView read) and back action.
 */
abstract class BaseTitleBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    /** Paints the title bar in the theme colour; screens call super and then set their title. */
    open fun setupTitle() {
        getTitleBar()?.applyThemeColor(getThemeColor())
    }

    override fun initViews() {
        setupTitle()
    }
}
