/*
 * Forwards ViewPager page-change events to optional lambdas. Scroll events pass position, offset
 * and pixel offset straight through, and scroll-state changes are ignored. Unset callbacks stay
 * null and are skipped.
 */
package pager

import androidx.viewpager.widget.ViewPager

/**
 *
 * 扩展ViewPager的页面切换监听
 *
 */
class PageListener : ViewPager.OnPageChangeListener {
    private var pageScrolledListener: ((Int, Float, Int) -> Unit)? = null
    private var pageSelectedListener: ((Int) -> Unit)? = null
    private var pageIndexListener: ((Int) -> Unit)? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageScrolledListener?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    fun setOnPageSelectedListener(listener: (Int) -> Unit) {
        pageSelectedListener = listener
    }

    /** Sets the callback told the index of each newly selected page. */
    fun onPageSelected(listener: (Int) -> Unit) {
        pageIndexListener = listener
    }

    /**
     * The setOnPageSelectedListener callback runs first, then the onPageSelected one, both with
     * the same position.
     */
    override fun onPageSelected(position: Int) {
        pageSelectedListener?.invoke(position)
        pageIndexListener?.invoke(position)
    }

}
