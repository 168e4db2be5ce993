package o0O

import android.view.ViewGroup

/**
 * The layout-size constants of the code-built layouts (Anko's matchParent / wrapContent), under
 * the names the decompiled callers use.
 */
object tormenixObviDor_2 {

    /** ViewGroup.LayoutParams.MATCH_PARENT. */
    @JvmStatic
    fun tormenix0Orenphorenphoo(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /** ViewGroup.LayoutParams.WRAP_CONTENT. */
    @JvmStatic
    fun tormenixOrenpho00Oo(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
