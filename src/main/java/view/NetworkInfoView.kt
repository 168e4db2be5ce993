/*
 * Unlike the other views, extends BasePresenter's nested BaseView; receives network info or a bare
 * failure signal.
 */
package view

import com.tormenix.app.base.BasePresenter.BaseView
import com.tormenix.app.measure.bean.WspNetWorkInfoBean

interface NetworkInfoView : BaseView {
    fun showNetworkInfo(networkInfo: WspNetWorkInfoBean)

    fun onNetworkInfoFailed()
}
