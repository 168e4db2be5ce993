/*
 * A click callback that finishes the given activity, whichever view fired.
 */
package app.base.activity

import android.view.View

class FinishOnClick(private val activity: BaseActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.finish()
    }
}
