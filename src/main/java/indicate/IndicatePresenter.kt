/*
 * Saves a remark onto a stored measurement record, then asks the view to refresh. updateRemark
 * picks one of three paths. With an account user and a positive serverId, it first sends the
 * remark through UserApi and only on success writes it into the local record found by serverId.
 * With an account user but no serverId, it matches the local record by userId and timestamp.
 * Without an account user, it matches by localId. Each path edits the looked-up record rather than
 * md itself, saves nothing when the lookup returns null, and refreshes except after a failed
 * upload.
 */
package indicate

import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.MeasuredDataModel
import app.promo.UserApi
import app.account.UserManager
import contract.IndicateView
import repository.MeasuredDataRepository
import logging.LogUtils

class IndicatePresenter(mView: IndicateView) : BasePresenter<IndicateView>(mView) {
    /**
     * Created on first use.
     */
    private val userApi by lazy { UserApi() }
    private val userManager by lazy { UserManager() }
    val indicateView = mView

    fun updateRemark(md: MeasuredDataModel, remark: String) {
        if(userManager.hasAccountUser()){
            // A serverId above zero means the record is known to the server; zero or below is
            // treated as not yet uploaded.
            if(md.serverId > 0){
                userApi.updateRemark(md.serverId.toString(), remark)
                    .subscribe(object : BaseObserver<JsonObject>(indicateView.context) {
                        // On failure it only logs after the base observer's handling, so the local
                        // remark stays unchanged and the view is not refreshed.
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            LogUtils.info("IndicatePresenter", "上传测量数据备注失败----${e?.localizedMessage}")

                        }

                        // The local copy changes only after the server accepts the remark, keeping
                        // both sides in step.
                        override fun onNext(t: JsonObject?) {
                            super.onNext(t)
                            LogUtils.info("IndicatePresenter", "上传测量数据备注成功")


                            val existing = MeasuredDataRepository.getMeasuredDataByServerId(md.serverId)
                            existing?.let {
                                it.remark = remark
                                MeasuredDataRepository.saveMeasuredData(it)
                            }
                            indicateView.refresh()
                        }
                    })
            } else {
                // A record not yet uploaded is matched by owner and measurement time instead of by
                // server id.
                val existing = MeasuredDataRepository.getMeasuredDataByUserAndTime(
                    md.userId, md.timeStamp
                )
                existing?.let {
                    it.remark = remark
                    MeasuredDataRepository.saveMeasuredData(it)
                }
                indicateView.refresh()
            }
        } else {
            // Without an account user, the record is matched by its local id.
            val existing = MeasuredDataRepository.getMeasuredDataById(md.localId)
            existing?.let {
                it.remark = remark
                MeasuredDataRepository.saveMeasuredData(it)
            }
            indicateView.refresh()
        }

    }


}
