/*
 * Adapts a lambda to View.OnClickListener, handing each clicked view to it.
 */
package activity

import android.view.View

/**
 * Lambda-based OnClickListener.
 */
class ClickListenerAdapter(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
