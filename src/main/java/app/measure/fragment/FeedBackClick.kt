/*
 * Click handler that has the fragment open the feedback message screen; the context must be
 * non-null, since it is asserted.
 */
package app.measure.fragment

import android.content.Context
import android.view.View
import com.tormenix.app.user.view.activity.FeedBackMessageActivity

internal class FeedBackClick(private val fragment: NewMeasureFragment, private val context: Context?) : ((View) -> Unit) {
    override fun invoke(view: View) {
        fragment.startActivity(FeedBackMessageActivity.newIntent(context!!))
    }
}
