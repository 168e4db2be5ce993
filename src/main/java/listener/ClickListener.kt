/*
 * Adapts a Kotlin lambda to View.OnClickListener and passes it the clicked view.
 */
package listener

import android.view.View

class ClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action.invoke(v)
    }
}
