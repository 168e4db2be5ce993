package app.girth.placeholder

import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.OnGirthModel

/**
 * Callbacks for the tape measuring screen; every object argument is nullable, so implementations
 * must accept null.
 */
interface TapeMeasureView : BasePresenter.BaseView {
    fun showToast(str: String?)
    fun showUser(user: TapeUser?)
    fun showGirthModel(model: OnGirthModel?)
    fun showDeviceInfo(name: String?, macAddr: String?)
    fun showStatus(status: Int)
    fun showMeasuring()
    fun hideMeasuring()
    fun showMeasureResult(result: TapeMeasureResult?)
    fun showMeasureError()

    /** Bluetooth is off. */
    fun showBluetoothDisabled()

    /** Explains why the Bluetooth permission is needed. */
    fun showBluetoothPermissionDesc()

    /** Explains why location is needed to scan ([unit] 7: location is off, 5: its permission was refused). */
    fun showLocationDesc(unit: Int)

    /** The girth page's banner: its picture and where a tap leads. */
    fun showAdvertisement(url: String?, link: String?)

    /** The girth record that was just saved. */
    fun onGirthDataAdded(data: OnGirthModel)
}
