/*
 * Handles a tap on NewMeasureFragment's set-goal control. With no latest report, or with no valid
 * stored record and a report whose measured method is not 1, a confirm dialog offers
 * InitialDataActivity. Otherwise SetGoalActivity opens.
 */
package app.measure.fragment

import android.content.Context
import android.view.View
import com.tormenix.app.R
import com.tormenix.app.measure.view.activity.InitialDataActivity
import com.tormenix.app.system.view.activity.SetGoalActivity
import com.tormenix.app.other.widget.dialog.ConfirmDialog
import repository.MeasuredDataRepository
import session.UserSession

internal class SetGoalClickHandler(
    private val fragment: NewMeasureFragment,
    private val context: Context
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (fragment.latestReport == null) {
            ConfirmDialog.Builder()
                .setMessage(R.string.scale_setGoal_tips)
                .setContext(context)
                .setButtons(R.string.cancel, R.string.sure)
                .setListener { showInitialDataOnConfirm(context, it) }
                .build()
                .show()
        } else {
            // Looks up the current user's latest valid record; the !! throws if no user is in
            // session.
            val latestValid = MeasuredDataRepository.getLatestValidRecord(
                UserSession.currentUser()!!.serverId
            )
            // Example: with no valid record, a report with method 2 or null measuredData shows the
            // dialog, while method 1 goes on to SetGoalActivity.
            if (latestValid == null && (fragment.latestReport == null || fragment.latestReport?.measuredData?.method != 1)) {
                ConfirmDialog.Builder()
                    .setMessage(R.string.scale_setGoal_tips)
                    .setContext(context)
                    .setButtons(R.string.cancel, R.string.sure)
                    .setListener { showInitialDataOnConfirmAgain(context, it) }
                    .build()
                    .show()
                return
            }
            context.startActivity(SetGoalActivity.newIntentFromWeight(context, false, false))
        }
    }

    private fun showInitialDataOnConfirm(context: Context, which: Int) {
        // Only which == 1 starts InitialDataActivity; any other value does nothing.
        if (which == 1) {
            context.startActivity(InitialDataActivity.newIntent(context))
        }
    }

    private fun showInitialDataOnConfirmAgain(context: Context, which: Int) {
        if (which == 1) {
            context.startActivity(InitialDataActivity.newIntent(context))
        }
    }
}
