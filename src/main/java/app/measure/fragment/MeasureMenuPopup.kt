/*
 * Builds and shows the measurement page's menu under the title bar's right icon, dimming the page
 * while it is open. Items are icon and label pairs: manual entry and device management always, a
 * share entry unless the fragment's empty flag is set, and the eight-scale entry when any listed
 * device reports it is one. The chosen label is handed to MeasureMenuItemClick, which matches on
 * the same strings.
 */
package app.measure.fragment

import android.view.View
import com.tormenix.app.R
import com.tormenix.app.measure.model.TorraVelDeviceModel
import app.ui.picker.ItemPickerPopup
import report.ReportState

internal class MeasureMenuPopup(private val fragment: NewMeasureFragment, private val devices: List<TorraVelDeviceModel>?, private val reportState: ReportState) :
    ((View) -> Unit) {
    private fun emptyAction() {
    }

    private fun dismissWithAlpha(fragment: NewMeasureFragment) {
        fragment.setAlpha(1f)
    }

    override fun invoke(view: View) {
        val emptyAction = Runnable { emptyAction() }
        val items = ArrayList<Pair<Int, String>>()
        items.add(
            Pair(
                R.drawable.measure_fragment_hand_measure,
                fragment.context.resources.getString(R.string.detection_manually)
            )
        )
        items.add(
            Pair(
                R.drawable.measure_fragment_device_manager_image,
                fragment.context.resources.getString(R.string.device_manage)
            )
        )
        if (!fragment.isEmptyFlag()) {
            if (fragment.getRecord() != null) {
                items.add(Pair(R.drawable.share_image, fragment.context.resources.getString(R.string.share)))
            } else {
                // The share entry still appears without a record, with a different icon;
                // MeasureMenuItemClick then ignores it.
                items.add(Pair(R.drawable.unable_share_image, fragment.context.resources.getString(R.string.share)))
            }
        }
        // A null device list counts as having no eight-scale device.
        val eightScale = devices?.find { value ->
            value.deviceInfo.isEightScale()
        }
        if (eightScale != null) {
            items.add(
                Pair(
                    R.drawable.measure_fragment_tip,
                    fragment.context.resources.getString(R.string.eightscale_measurme_title)
                )
            )
        }
        val popup = ItemPickerPopup(fragment.context, fragment.getPopupParent(), items, "")
        popup.onItemSelected = MeasureMenuItemClick(fragment, reportState)
        popup.showAt(fragment.getTitleBar().rightIv)
        // Dim the page while the popup is shown
        fragment.setAlpha(0.5f)
        // Dismissing restores full opacity, undoing the 0.5 dim set above.
        popup.setOnDismissListener {
            dismissWithAlpha(fragment)
        }
    }
}
