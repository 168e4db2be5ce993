/*
 * Forwards each View click to the callback given at construction, with the clicked view.
 */
package chart

import android.view.View

class ChartClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
