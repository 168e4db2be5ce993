/*
 * Saves a baby weight record only when the logged-in user is a baby user; for any other user it
 * writes a log line and stores nothing.
 */
package presenter

import android.content.Context
import baby.BabyRecordRepository
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.MeasuredDataModel
import logging.AppLogger
import app.account.UserManager

class BabyRecordPresenter(view: BabyRecordView) : BasePresenter<BabyRecordView>(view) {

    fun saveBabyRecord(context: Context, weight: Float, measuredDataModel: MeasuredDataModel) {
        if (UserManager.isBabyUser(UserManager.getLoggedInUser())) {
            // The user id, mac and date come from the measured model; only the weight comes from
            // the caller.
            BabyRecordRepository.saveRecord(context, measuredDataModel.userId, weight, measuredDataModel.mac, measuredDataModel.date)
        } else {
            AppLogger.log(BabyRecordPresenter::class.java.simpleName, "saveBabyRecord 当前用户不是宝宝用户")
        }
    }

}
