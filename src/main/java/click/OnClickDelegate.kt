/*
 * Turns a lambda that takes a View into a click listener, calling it once per click.
 */
package click

import android.view.View

class OnClickDelegate(private val action: (v: View) -> Any) : View.OnClickListener {
  override fun onClick(v: View) {
    action(v)
  }


}
