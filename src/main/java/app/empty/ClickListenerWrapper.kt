/*
 * Forwards each click to the given function with the clicked view.
 */
package app.empty

import android.view.View

class ClickListenerWrapper(
    private val handler: (view: View) -> Unit
): View.OnClickListener {

    override fun onClick(v: View) {
        handler(v)
    }

}
