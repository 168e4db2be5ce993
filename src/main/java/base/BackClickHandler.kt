package base

import android.app.Activity
import android.view.View

/** Title bar back button: closes [activity]. */
class BackClickHandler(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
