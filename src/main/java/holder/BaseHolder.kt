package holder

import android.content.Context
import android.view.View
import adapter.Expandable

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

    /** The section holder this sits in when used as a section header; set by the adapter. */
    var expandable: Expandable? = null
        private set

    /** Headers whose tap folds their rows in and out say true. */
    open fun isExpandable(): Boolean = false

    /** Shows whether the section is open, when bound. */
    open fun setExpanded(expanded: Boolean) {}

    /** Told the new state after a tap toggled the section. */
    open fun onExpandedChange(expanded: Boolean) = setExpanded(expanded)

    /** A tap on a header that is not expandable; the same as a tap on a row. */
    open fun onSectionClick(data: T, position: Int) = onItemClick(data, position)

    fun attach(expandable: Expandable) {
        this.expandable = expandable
    }

    /** Builds the row view and remembers its context. */
    fun create(context: Context): View {
        this.context = context
        view = createView(context)
        return view
    }
}
