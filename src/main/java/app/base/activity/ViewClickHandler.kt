/*
 * Adapts a Kotlin function to View.OnClickListener and passes the clicked view through.
 */
package app.base.activity

import android.view.View

class ViewClickHandler(
    private val handler: (view: View) -> Unit
): View.OnClickListener {

    override fun onClick(v: View) {
        handler(v)
    }

}
