/*
 * Adapts a lambda to View.OnClickListener, passing each clicked view to it.
 */
package listener

import android.view.View

class ActionClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
