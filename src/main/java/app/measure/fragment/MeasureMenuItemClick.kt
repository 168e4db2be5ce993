/*
 * Routes a chosen menu entry, matched by its visible label text, to the screen it opens: sharing
 * or comparing the current record, manual data entry, device management, or the eight-scale page.
 * Labels are read from the fragment's context resources, so a match depends on the popup building
 * its items from the same string resources. The fragment supplies the current record, user and
 * presenter, and the report state decides whether a comparison measurement is looked up before
 * sharing.
 */
package app.measure.fragment

import com.tormenix.app.R
import com.tormenix.app.measure.view.activity.AddDataActivity
import com.tormenix.app.measure.view.activity.CompareDataActivity
import com.tormenix.app.measure.view.activity.MelveDorActivity
import com.tormenix.app.measure.view.view.BindDeviceActivity
import com.tormenix.app.measure.view.view.MyDeviceActivity
import com.tormenix.app.user.view.activity.BabyRecordActivity
import repository.MeasuredDataRepository
import report.ReportState
import prefs.SpStore
import app.account.UserManager

internal class MeasureMenuItemClick(private val fragment: NewMeasureFragment, private val reportState: ReportState) :
    ((String) -> Unit) {

    /**
     * A label that matches no branch is ignored, since the when has no else.
     */
    override fun invoke(item: String) {
        val context = fragment.context
        when (item) {
            // Share does nothing without a current record; the owner's report may pair the record
            // with a saved comparison measurement, while any other report opens the share page
            // with -1.
            context.resources.getString(R.string.share) -> when {
                fragment.getRecord() == null -> return
                reportState.isOwnerReport() -> {
                    // Comparison timestamp saved for the current user
                    val timestamp = SpStore.getInstance().getLong("key_measure_fragment_vs_timestamp_" + UserManager.instance.getCurrentUser()!!.serverId, 0L, true)
                    // Looks up a measurement for the current user from the record's date and the
                    // saved timestamp, which reads as 0L when none was stored.
                    val vsData =
                        MeasuredDataRepository.instance.getMeasurementForDate(
                            UserManager.instance.getCurrentUser()!!.serverId,
                            fragment.getRecord()!!.measuredData.date, timestamp
                        )
                    // With no comparison measurement, -1 is passed in place of its timestamp and the
                    // share page opens (isShowData), as for another user's report below.
                    if (vsData != null) {
                        // Opens the comparison between the current record and the found
                        // measurement, both given by timestamp.
                        context.startActivity(
                            CompareDataActivity.newIntent(
                                context, UserManager.instance.getCurrentUser()!!.serverId,
                                fragment.getRecord()!!.measuredData.timeStamp, vsData.timeStamp, true
                            )
                        )
                    } else {
                        context.startActivity(
                            CompareDataActivity.newIntent(
                                context, UserManager.instance.getCurrentUser()!!.serverId,
                                fragment.getRecord()!!.measuredData.timeStamp, -1, true
                            )
                        )
                    }
                }
                else ->
                    context.startActivity(
                        CompareDataActivity.newIntent(
                            context,
                            UserManager.instance.getCurrentUser()!!.serverId,
                            fragment.getRecord()!!.measuredData.timeStamp,
                            -1,
                            true
                        )
                    )
            }
            context.resources.getString(R.string.detection_manually) -> {
                // A user with categoryType 1 is sent to the baby record screen with the fragment's
                // user; any other type opens the general add-data screen.
                if (fragment.getUser()!!.categoryType == 1) {
                    context.startActivity(BabyRecordActivity.getStartIntent(context, fragment.getUser()!!))
                } else {
                    context.startActivity(AddDataActivity.newIntent(fragment.context))
                }

            }
            context.resources.getString(R.string.device_manage) -> {
                // When the presenter reports devices, the device list opens; otherwise the device
                // binding screen opens.
                if (fragment.getPresenter().hasDevices()) {
                    context.startActivity(MyDeviceActivity.newIntent(fragment.context))
                } else {
                    context.startActivity(BindDeviceActivity.newIntent(fragment.context))
                }

            }
            context.resources.getString(R.string.eightscale_measurme_title) -> {
                context.startActivity(MelveDorActivity.newIntent(fragment.context))
            }
        }
    }
}
