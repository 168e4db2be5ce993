package adapter

import android.content.Context
import android.view.View

/**
 * A list header: its view is created once by createView and then filled by bindData each time the
 * data changes. rootView and context are valid after create.
 */
abstract class BaseHeader<T> {

    lateinit var rootView: View
        private set

    val context: Context get() = rootView.context

    abstract fun createView(context: Context): View

    abstract fun bindData(data: T, position: Int)

    /** Creates the header view and keeps it as rootView. */
    fun create(context: Context): View {
        rootView = createView(context)
        return rootView
    }
}
