package contract

import com.tormenix.app.base.BasePresenter

/**
 * The native Wi-Fi scale pairing screen, as NativeWifiPresenter drives it.
 */
interface NativeWifiView : com.tormenix.app.base.BasePresenter.BaseView {

    fun showLoading()

    fun hideLoading()
}
