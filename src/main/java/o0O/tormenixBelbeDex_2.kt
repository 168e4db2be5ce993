package o0O

import android.view.View

/** The layout DSL's view properties (Anko's backgroundColor setter, under its shipped name). */
object tormenixBelbeDex_2 {
    /** Sets the view's background to the colour (ARGB). */
    @JvmStatic
    fun tormenix0Orenphorenphoo(view: View, color: Int) {
        view.setBackgroundColor(color)
    }
}
