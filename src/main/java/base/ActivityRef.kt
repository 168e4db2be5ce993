package base

import android.app.Activity
import android.view.View
import java.lang.ref.WeakReference

/**
 * A back-button click action that closes the activity it was made for, held weakly so a
 * retained listener does not keep the activity alive.
 */
class ActivityRef(activity: Activity) : (View) -> Unit {
    private val ref = WeakReference(activity)

    override fun invoke(view: View) {
        ref.get()?.finish()
    }
}
