/*
 * Forwards each Android view click, including a null view, to the given handler.
 */
package app.measure.fragment

import android.view.View
import handlers.ClickHandler

class ViewClickForwarder(private val handler: ClickHandler) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler.invoke(v)
    }
}
