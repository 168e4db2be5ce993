/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing the clicked view through.
 */
package babyhistory

import android.view.View

class ViewClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action.invoke(v)
    }
}
