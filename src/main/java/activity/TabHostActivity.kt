package activity

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of screens that show one of several fragments in a container, switched by tabs. The
 * fragments are added once (hidden) and selectTab shows one of them. When the theme colour has
 * changed while the screen was away, refreshThemeColor and replaceGuideColor run on resume.
 */
abstract class TabHostActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    private var tabFragments: List<Fragment> = emptyList()
    private var appliedColor = 0

    /** Replaces the container's fragments with these, all hidden until a tab is selected. */
    fun loadFragments(containerId: Int, fragments: Array<out Fragment>) {
        val transaction = supportFragmentManager.beginTransaction()
        tabFragments.forEach { transaction.remove(it) }
        fragments.forEach { transaction.add(containerId, it).hide(it) }
        transaction.commitAllowingStateLoss()
        tabFragments = fragments.toList()
    }

    fun replaceFragment(containerId: Int, vararg fragments: Fragment) = loadFragments(containerId, fragments)

    /** Selects the tab at index; by default this shows its fragment ([showTab]). */
    open fun selectTab(index: Int) = showTab(index)

    /** Shows the fragment at index and hides the others; an index out of range shows none. */
    fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabFragments.forEachIndexed { i, fragment ->
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    protected open fun refreshThemeColor() {}

    protected open fun replaceGuideColor() {}

    override fun onResume() {
        super.onResume()
        val color = colorAccent
        // Only once the tabs are loaded: with no user, onCreate returned before any view was set.
        if (tabFragments.isNotEmpty() && color != appliedColor) {
            appliedColor = color
            refreshThemeColor()
            replaceGuideColor()
        }
    }
}
