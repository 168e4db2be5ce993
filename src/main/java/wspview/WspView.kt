package wspview

import view.NetworkInfoView

/**
 * A screen that pairs a WSP (Wi-Fi) scale: as a NetworkInfoView it is told the scale's network info
 * (a screen without its own failure view keeps waiting when there is none), then the Wi-Fi set-up
 * result.
 */
interface WspView : NetworkInfoView {

    override fun onNetworkInfoFailed() {}

    fun onWifiConfigFinished()

    fun onConnectState(state: Int)
}
