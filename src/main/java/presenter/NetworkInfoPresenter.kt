/*
 * Requests a scale's network info from WspScaleRepository using its name, internal model and mac,
 * then hands the result to the NetworkInfoView.
 */
package presenter

import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.bean.WspNetWorkInfoBean
import com.tormenix.app.measure.model.TorraVelDeviceModel
import view.NetworkInfoView
import repository.WspScaleRepository

class NetworkInfoPresenter(view: NetworkInfoView) : BasePresenter<NetworkInfoView>(view) {

    fun loadNetworkInfo(data: TorraVelDeviceModel){

        val d = WspScaleRepository.applyNetworkInfo(
            data.scaleName,
            data.internalModel,
            data.mac
        )

        d.subscribe(object : BaseObserver<WspNetWorkInfoBean>() {
            // A null bean is handled like an error, so the view gets onNetworkInfoFailed in both
            // cases.
            override fun onNext(bean: WspNetWorkInfoBean?) {
                if (bean != null) {
                    view.showNetworkInfo(bean)
                } else {
                    view.onNetworkInfoFailed()
                }
            }

            override fun onError(e: Throwable?) {
                // The base error handling runs first, then the view is told.
                super.onError(e)
                view.onNetworkInfoFailed()
            }
        })
    }

}
