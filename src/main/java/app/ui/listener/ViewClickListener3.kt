/*
 * Turns a lambda into a View.OnClickListener that receives the clicked view.
 */
package app.ui.listener

import android.view.View

class ViewClickListener3(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = handler(view)
}
