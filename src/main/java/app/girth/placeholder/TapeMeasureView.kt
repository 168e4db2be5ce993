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
}
