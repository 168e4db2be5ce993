package wspview

import com.tormenix.app.measure.bean.WspNetWorkInfoBean

/**
 * A screen that pairs a WSP (Wi-Fi) scale: it is told the scale's network info and the Wi-Fi set-up result.
 */
interface WspView {

    fun showNetworkInfo(wspNetWorkInfoBean: WspNetWorkInfoBean)

    fun onWifiConfigFinished()

    fun onConnectState(state: Int)
}
