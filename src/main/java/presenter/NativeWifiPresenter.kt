package presenter

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.TorraVelDeviceModel
import contract.NativeWifiView
import wifi.WifiUtils

/**
 * The native Wi-Fi scale pairing check: the network form opens (showLoading) once the phone's
 * Wi-Fi is on, since the scale joins the network the phone is on; otherwise the screen stays on
 * its "turn on Wi-Fi" state (hideLoading). The device is the scale being paired.
 */
class NativeWifiPresenter(view: NativeWifiView) : BasePresenter<NativeWifiView>(view) {

    fun checkDevice(@Suppress("UNUSED_PARAMETER") device: TorraVelDeviceModel) {
        if (WifiUtils.isWifiEnabled(view.context)) {
            view.showLoading()
        } else {
            view.hideLoading()
        }
    }
}
