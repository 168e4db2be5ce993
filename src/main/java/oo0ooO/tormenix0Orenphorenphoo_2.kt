package oo0ooO

import android.content.Context
import android.view.View

/** The layout DSL's RecyclerView factory under the names the decompiled screens use. */
object tormenix0Orenphorenphoo_2 {

    object tormenixOrenpho00Oo {
        /** Builds a [tormenixOrenpho00Oo_2] (a RecyclerView). */
        fun tormenix0Orenphorenphoo(): (Context) -> View = { tormenixOrenpho00Oo_2(it) }
    }
}
