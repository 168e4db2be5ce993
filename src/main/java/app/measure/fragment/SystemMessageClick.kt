/*
 * Click handler that has the fragment open one of two system message screens, chosen by the
 * app-wide message style flag.
 */
package app.measure.fragment

import android.content.Context
import android.view.View
import com.tormenix.app.user.view.activity.NewSystemMessageActivity
import com.tormenix.app.user.view.activity.SystemMessageActivity
import config.AppConfig

internal class SystemMessageClick(private val fragment: NewMeasureFragment, private val context: Context) :
    ((View) -> Unit) {
    override fun invoke(view: View) {
        // A true flag picks the newer message screen; otherwise the older one opens.
        if (AppConfig.isNewMessageStyle()) {
            fragment.startActivity(NewSystemMessageActivity.newIntent(context))
        } else {
            fragment.startActivity(SystemMessageActivity.newIntent(context))
        }
    }
}
