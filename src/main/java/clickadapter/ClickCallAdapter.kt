/*
 * Wraps a lambda as a View.OnClickListener and passes each clicked view to it.
 */
package clickadapter

import android.view.View

class ClickCallAdapter(
    private val action: (v: View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
