package o0O

import android.content.Context
import android.widget.LinearLayout
import dsl.LayoutFactories

/** The layout DSL's view factories (Anko's C$Layouts) under the names the decompiled screens use. */
object tormenix0Orenphorenphoo_2 {

    object tormenixOrenpho00o {
        /** Builds a vertical LinearLayout. */
        fun tormenix0Orenphorenphoo(): (Context) -> LinearLayout = { LayoutFactories.verticalLayout(it) }
    }
}
