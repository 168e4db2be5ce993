/*
 * OnClickListener that forwards every click, with its view, to the given lambda.
 */
package clickcallback

import android.view.View

class ClickDispatchAdapter(
    private val action: (v: View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
