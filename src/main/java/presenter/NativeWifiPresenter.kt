package presenter

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.TorraVelDeviceModel
import contract.NativeWifiView
import wifi.WifiUtils

/**
 * The native Wi-Fi scale pairing check: the network form opens (showLoading) for a Wi-Fi scale
 * once the phone's Wi-Fi is on; otherwise the screen stays on its "turn on Wi-Fi" state
 * (hideLoading).
 */
class NativeWifiPresenter(view: NativeWifiView) : BasePresenter<NativeWifiView>(view) {

    fun checkDevice(device: TorraVelDeviceModel) {
        if (device.isWifiScale() && WifiUtils.isWifiEnabled(view.context)) {
            view.showLoading()
        } else {
            view.hideLoading()
        }
    }
}
