package addmeasure

import app.account.UserManager
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.MeasuredDataModel
import repository.MeasuredDataRepository

/**
 * Saves a measurement typed in by hand for the current user.
 */
class AddMeasureDataPresenter(view: AddMeasureDataView) : BasePresenter<AddMeasureDataView>(view) {

    /** A hand-entered record may not lie in the future; 0 stands for "now" and passes. */
    fun checkMeasureTime(timeMillis: Long): Boolean = timeMillis <= System.currentTimeMillis()

    /**
     * Stores weight and body fat at timeMillis. When the user already has a record at that time
     * nothing is stored and the view shows the same-time message; otherwise the record is written
     * (and queued for upload) and the page closes.
     */
    fun saveMeasureData(weight: Float, fat: Float, timeMillis: Long) {
        val user = UserManager.getCurrentUser() ?: return
        // Records keep whole seconds in milliseconds, as the scale's records do.
        val timeStamp = timeMillis / 1000 * 1000
        if (MeasuredDataRepository.getMeasuredDataByUserAndTime(user.serverId, timeStamp) != null) {
            view.showProgress()
            return
        }
        val model = MeasuredDataModel().apply { buildHandEnter(user, weight, fat, timeStamp, 1) }
        MeasuredDataRepository.uploadMeasuredData(view.context, user.serverId, listOf(model))
        view.closePage()
    }
}
