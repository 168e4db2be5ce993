/*
 * Creates a PageListener, lets the caller configure it, then registers it on the ViewPager.
 */
package pager

import androidx.viewpager.widget.ViewPager

inline fun ViewPager.addPageListener(init: PageListener.() -> Unit) {
    val listener = PageListener()
    listener.init()
    addOnPageChangeListener(listener)
}
