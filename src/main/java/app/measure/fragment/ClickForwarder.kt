/*
 * Adapts a (View) -> Unit lambda to View.OnClickListener by forwarding each click's view.
 */
package app.measure.fragment

import android.view.View

class ClickForwarder(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        handler(view)
    }
}
