package o0O

import android.content.Context
import org.jetbrains.anko.dip

/** Anko's dip under the name the decompiled screens use: dp to whole pixels. */
object tormenixOrenpho0Oo_2 {

    @JvmStatic
    fun tormenixOrenpho00Oo(context: Context, value: Int): Int = context.dip(value)
}
