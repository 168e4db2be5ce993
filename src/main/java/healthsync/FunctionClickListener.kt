/*
 * Wraps a Kotlin function that takes a View as a View.OnClickListener, passing each click straight
 * to it.
 */
package healthsync

import android.view.View

class FunctionClickListener(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(view)
    }
}
