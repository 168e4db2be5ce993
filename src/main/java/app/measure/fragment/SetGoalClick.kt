/*
 * Handles the set-goal click by deciding, from the current record and the user's stored records,
 * whether to open the goal page or first prompt for initial data. With no current record, or with
 * no latest valid record and no hand-entered current record, a dialog with cancel and sure buttons
 * is shown. Only its which == 1 result then opens the initial data screen.
 */
package app.measure.fragment

import android.content.Context
import android.view.View
import com.tormenix.app.R
import com.tormenix.app.measure.view.activity.InitialDataActivity
import com.tormenix.app.system.view.activity.SetGoalActivity
import repository.MeasuredDataRepository
import dialog.MessageDialog
import app.account.UserManager

internal class SetGoalClick(private val fragment: NewMeasureFragment, private val context: Context) :
    ((View) -> Unit) {
    override fun invoke(view: View) {
        if (fragment.getRecord() == null) {
            MessageDialog.Builder()
                .setMessage(R.string.scale_setGoal_tips)
                .setContext(context)
                .setButtons(R.string.cancel, R.string.sure)
                .setListener { which ->
                    showInitialDialogAgain(
                        context,
                        which
                    )
                }.build().show()
        } else if (MeasuredDataRepository.instance.getLatestValidRecord(UserManager.instance.getCurrentUser()!!.serverId) != null ||
            (fragment.getRecord()?.measuredData != null && fragment.getRecord()?.measuredData?.method == 1)
        ) {
            // A record entered by hand (method 1) opens the goal page with a single flag
            if (fragment.getRecord() == null ||
                (fragment.getRecord()?.measuredData != null && fragment.getRecord()?.measuredData?.method == 1)
            ) {
                // Reached for a hand-entered record; any other record, with a latest valid record
                // on file, opens the weight-based goal entry below.
                context.startActivity(SetGoalActivity.newIntent(context, true))
            } else {
                context.startActivity(
                    SetGoalActivity.newIntentFromWeight(
                        context,
                        false, true
                    )
                )
            }
        } else {
            MessageDialog.Builder()
                .setMessage(R.string.scale_setGoal_tips)
                .setContext(context)
                .setButtons(R.string.cancel, R.string.sure)
                .setListener { which ->
                    showInitialDialog(
                        context,
                        which
                    )
                }.build().show()
        }
    }

    private fun showInitialDialog(context: Context, which: Int) {
        // Any other button value starts nothing here.
        if (which == 1) {
            context.startActivity(InitialDataActivity.newIntent(context))
        }
    }

    /**
     * Same behaviour as showInitialDialog, used for the case with no current record.
     */
    private fun showInitialDialogAgain(context: Context, which: Int) {
        if (which == 1) {
            context.startActivity(InitialDataActivity.newIntent(context))
        }
    }
}
