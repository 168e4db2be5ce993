package app.settings2

import android.content.Context
import app.ui.callback.MeasureUnitView
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import scan.ScanErrorHelper

class ScanErrorPresenter(view: MeasureUnitView) : BasePresenter<MeasureUnitView>(view) {

    private val scanErrorHelper by lazy { ScanErrorHelper() }

    /**
     * Writes tips 1 to 3 and starts with the retry text, so the caller must already have written
     * the "1." prefix and no first tip.
     */
    private fun appendCommonTips(stringBuilder: StringBuilder, context: Context) {
        stringBuilder.append(context.getString(R.string.please_retry_open_scale_or_battery))
        stringBuilder.append("\n2.\t\t")
        stringBuilder.append(context.getString(R.string.reopen_phone_ble_and_try_again))
        stringBuilder.append("\n3.\t\t")
        stringBuilder.append(context.getString(R.string.if_can_not_work_contact_us))
    }

    /**
     * Builds a title and a numbered tip list for a scan error code, then passes both, with the
     * code, to the view.
     */
    fun showError(context: Context, errorCode: Int) {
        val stringBuilder = StringBuilder()
        // Every branch writes its first tip right after this prefix, which is why the prefix sits
        // outside the when.
        stringBuilder.append("1.\t\t")
        // The title and the numbered tips depend on the scan error code
        val title = when (errorCode) {
            1200 -> {
                stringBuilder.append(context.getString(R.string.please_open_phone_ble))
                context.getString(R.string.phone_ble_not_open)
            }
            1201 -> {
                stringBuilder.append(context.getString(R.string.please_open_phone_gps_service))
                context.getString(R.string.phone_gps_switch_not_open_can_not_scan)
            }
            1202 -> {
                stringBuilder.append(context.getString(R.string.please_open_permission_in_application_detail))
                context.getString(R.string.app_have_no_loaction_permission)
            }
            1203 -> {
                stringBuilder.append(context.getString(R.string.please_change_another_phone_to_try))
                context.getString(R.string.phone_not_support_ble)
            }
            // Like the common tips but with a phone-restart step added as item 3, so it runs to
            // four items and can't reuse appendCommonTips.
            1210 -> {
                stringBuilder.append(context.getString(R.string.please_retry_open_scale_or_battery))
                stringBuilder.append("\n2.\t\t")
                stringBuilder.append(context.getString(R.string.reopen_phone_ble_and_try_again))
                stringBuilder.append("\n3.\t\t")
                stringBuilder.append(context.getString(R.string.reopen_phone_and_try_connect_agrain))
                stringBuilder.append("\n4.\t\t")
                stringBuilder.append(context.getString(R.string.if_can_not_work_contact_us))
                context.getString(R.string.can_not_scan_any_device)
            }
            1211 -> {
                appendCommonTips(stringBuilder, context)
                context.getString(R.string.can_not_scan_fat_scale)
            }
            1212 -> {
                appendCommonTips(stringBuilder, context)
                context.getString(R.string.the_scan_device_ble_exception)
            }
            1213 -> {
                stringBuilder.append(context.getString(R.string.add_device_later_to_measure))
                context.getString(R.string.not_add_device_in_app)
            }
            // All four connect error codes share one title and the common tips.
            1220,
            1221,
            1222,
            1223,
            -> {
                appendCommonTips(stringBuilder, context)
                context.getString(R.string.the_fat_scale_connect_exception)
            }
            else -> {
                ""
            }
        }
        // For a code not listed above, the title is empty and the body holds only the "1." prefix,
        // yet the view is still called.
        view.showError(title, stringBuilder.toString(), errorCode)
    }

}
