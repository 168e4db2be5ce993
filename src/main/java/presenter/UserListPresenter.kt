/*
 * Calls the api of PromoRepository and hides the loading state of the LoadingView once either a
 * response or an error arrives.
 */
package presenter

import repository.PromoRepository
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.TorraVelDeviceModel
import deviceview.LoadingView
import logging.Logger

class UserListPresenter(view: LoadingView) : BasePresenter<LoadingView>(view)  {
    private var repository = PromoRepository()
    fun loadUserList(model: TorraVelDeviceModel){
        repository.api()
            .subscribe(object : BaseObserver<JsonObject>() {
                override fun onNext(t: JsonObject?) {
                  view.hideLoading()
                }
                // The failure is logged before loading is hidden, so the view ends in the same
                // state as on success.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger.logError("NativeWifiScalePresenter", "请求用户列表数据出错",e)
                    view.hideLoading()
                }
            })
    }

}
