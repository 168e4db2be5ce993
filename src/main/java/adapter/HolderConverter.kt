package adapter

import android.content.Context
import android.view.View
import holder.BaseHolder

/** The view maker of one section header in [AmazingAdapter]: a code-built row holder. */
typealias HolderConverter<T> = BaseHolder<T>

/** A section header holder that can toggle its section; [getIndex] is the section's index. */
interface Expandable {
    fun getIndex(): Int
}

/**
 * The view maker of one row under a section in [AmazingAdapter]: [createView] builds the row once,
 * [bind] fills it with the row and its section.
 */
abstract class RowHolderConverter<Section, Row> {
    lateinit var context: Context
        private set

    private lateinit var view: View

    abstract fun createView(context: Context): View

    abstract fun bind(section: Section, sectionIndex: Int, row: Row, rowIndex: Int)

    /** Called when the row is tapped; rows that react to taps override it. */
    open fun onRowClick(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {}

    fun create(context: Context): View {
        this.context = context
        view = createView(context)
        return view
    }

    fun getView(): View = view
}

/** Used when an adapter has no rows of its own: an empty view that binds nothing. */
class DefaultRowHolderConverter<Section, Row> : RowHolderConverter<Section, Row>() {
    override fun createView(context: Context): View = View(context)

    override fun bind(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {}
}
