/*
 * Lets a Kotlin lambda serve as a View.OnClickListener for any view.
 */
package click

import android.view.View

class ViewClickDelegate(private val action: (v: View) -> Any) : View.OnClickListener {
  override fun onClick(v: View) {
    action(v)
  }

}
