package holder

import android.content.Context
import android.view.View

/**
 * A list row made in code: [createView] builds the row once, [bind] fills it for each item.
 * [context] is the one the row was created with.
 */
abstract class BaseHolder<T> {
    lateinit var context: Context
        private set

    lateinit var view: View
        private set

    abstract fun createView(context: Context): View

    abstract fun bind(data: T, position: Int)

    /** The row's view was attached to / detached from the window (the adapter forwards these). */
    open fun onAttached() {}

    open fun onDetached() {}

    /** Called when the row is tapped; rows that react to taps override it. */
    open fun onItemClick(data: T, position: Int) {}

    /** Builds the row view and remembers its context. */
    fun create(context: Context): View {
        this.context = context
        view = createView(context)
        return view
    }
}
