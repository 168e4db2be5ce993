package listener

import android.view.View

// Forwards clicks to the given function
class FunctionClickListener(private val delegate: (View?) -> Unit) : View.OnClickListener {
    /**
     * The view is passed on as given and may be null.
     */
    override fun onClick(v: View?) {
        delegate.invoke(v)
    }
}
