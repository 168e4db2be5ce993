/*
 * Screen contract that receives a list of device market info to display.
 */
package app.settings2

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.system.model.DeviceMarketInfo

interface MarketListView : BasePresenter.MvpView {

    fun showDeviceList(list: List<DeviceMarketInfo>)
}
