/*
 * Adapts a lambda that takes the clicked view into a View.OnClickListener.
 */
package click

import android.view.View

class ClickActionDelegate(private val action: (v: View) -> Any) : View.OnClickListener {
  override fun onClick(v: View) {
    action(v)
  }

}
