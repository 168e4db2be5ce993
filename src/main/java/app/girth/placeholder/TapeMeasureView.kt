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
}
