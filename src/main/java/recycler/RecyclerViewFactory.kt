/*
 * Holds one shared lambda that builds a CustomRecyclerView from a Context.
 */
package recycler

import android.content.Context

object RecyclerViewFactory {

    private val instance: (Context) -> CustomRecyclerView = { ctx -> CustomRecyclerView(ctx) }

    val factory: (Context) -> CustomRecyclerView get() = instance
}
