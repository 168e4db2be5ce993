package pager

import androidx.viewpager.widget.ViewPager

/** Collects the page callbacks set in an onPageChangeListener { } block. */
class PageChangeListenerBuilder : ViewPager.OnPageChangeListener {

    private var pageSelected: ((Int) -> Unit)? = null

    fun onPageSelected(listener: (Int) -> Unit) {
        pageSelected = listener
    }

    override fun onPageSelected(position: Int) {
        pageSelected?.invoke(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}

/** Adds a page-change listener built by init, e.g. onPageChangeListener { onPageSelected { ... } }. */
fun ViewPager.onPageChangeListener(init: PageChangeListenerBuilder.() -> Unit) {
    addOnPageChangeListener(PageChangeListenerBuilder().apply(init))
}
