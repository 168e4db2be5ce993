package dsl

import android.view.ViewGroup

/** Layout parameter sizes for views built in code. */
object LayoutSizes {

    @JvmStatic
    fun matchParent(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    @JvmStatic
    fun wrapContent(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
