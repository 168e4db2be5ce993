/*
 * Callbacks a device-list screen implements to show devices, show the selected device or none, and
 * react to removal.
 */
package app.measure.receiver

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.TorraVelDeviceModel

interface DeviceListView: BasePresenter.BaseView{
    fun showDeviceList(deviceList: List<TorraVelDeviceModel>)
    fun onDeviceRemoved()
    fun showCurrentDevice(currentDevice: TorraVelDeviceModel?)
}
