package wspview

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.bean.WspNetWorkInfoBean

/**
 * A screen that pairs a WSP (Wi-Fi) scale: it is told the scale's network info and the Wi-Fi set-up result.
 */
interface WspView : BasePresenter.BaseView {

    fun showNetworkInfo(wspNetWorkInfoBean: WspNetWorkInfoBean)

    /** The scale's network info could not be had; a screen without its own failure view keeps waiting. */
    fun showNetworkError() {}

    fun onWifiConfigFinished()

    fun onConnectState(state: Int)
}
