package oo0ooO

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The layout DSL's RecyclerView (what its recycler-view factory builds); tormenixOrenpho0Oo0 is
 * the name the screens use for addItemDecoration.
 */
open class tormenixOrenpho00Oo_2(context: Context) : RecyclerView(context) {
    fun tormenixOrenpho0Oo0(decoration: ItemDecoration) = addItemDecoration(decoration)
}
