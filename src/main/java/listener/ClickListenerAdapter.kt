/*
 * Turns a lambda into a View.OnClickListener that forwards each clicked view.
 */
package listener

import android.view.View

/**
 * Lambda 方式的 OnClickListener
 */
class ClickListenerAdapter(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
