/*
 * Wraps a view lambda as a click listener; its return value is ignored.
 */
package click

import android.view.View

class ClickInvokeDelegate(private val action: (v: View) -> Any) : View.OnClickListener {
  override fun onClick(v: View) {
    action(v)
  }

}
