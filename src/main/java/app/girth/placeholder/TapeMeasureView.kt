package app.girth.placeholder

import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.OnGirthModel

/**
 * Callbacks for the tape measuring screen. The girth screen shows the tape's user and results; the
 * status callbacks it has no view for are empty by default, and a toast needs only the context.
 */
interface TapeMeasureView : BasePresenter.BaseView {
    fun showToast(str: String?) = android.widget.Toast.makeText(context, str, android.widget.Toast.LENGTH_SHORT).show()
    fun showUser(user: TapeUser)
    fun showGirthModel(model: OnGirthModel?) {}
    fun showDeviceInfo(name: String?, macAddr: String?) {}
    fun showStatus(status: Int) {}
    fun showMeasuring()
    fun hideMeasuring() {}
    fun showMeasureResult(result: TapeMeasureResult)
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
