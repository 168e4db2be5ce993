package contract

/**
 * The native Wi-Fi scale pairing screen, as NativeWifiPresenter drives it.
 */
interface NativeWifiView {

    fun showLoading()

    fun hideLoading()
}
