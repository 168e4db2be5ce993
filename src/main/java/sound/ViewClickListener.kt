/*
 * Adapts a lambda to View.OnClickListener, passing the clicked view through to it.
 */
package sound

import android.view.View

class ViewClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
