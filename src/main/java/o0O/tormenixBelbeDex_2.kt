package o0O

import android.view.View

/** Anko's backgroundColor setter under the name the decompiled screens use. */
object tormenixBelbeDex_2 {

    @JvmStatic
    fun tormenix0Orenphorenphoo(view: View, color: Int) = view.setBackgroundColor(color)
}
