/*
 * Lets a (View) -> Unit lambda act as a View.OnClickListener, invoked with the clicked view.
 */
package app.measure.fragment

import android.view.View

class ClickInvoker(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        handler.invoke(v)
    }
}
