/*
 * Builds the list of app-store entries for the market screen and checks whether a specific store
 * package is installed. loadData shows at once a single entry that opens this app's own store
 * page, then, outside overseas regions or when an account user exists, fetches more entries from
 * MarketService and shows the combined list again. The Context is the view itself, cast lazily on
 * first use.
 */
package app.settings2

import android.content.Context
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.SimpleObserver
import com.tormenix.app.system.model.DeviceMarketInfo
import com.tormenix.app.system.view.activity.VoteUsActivity
import repository.UserRepository
import service.MarketService

class MarketPresenter(view: MarketListView) : BasePresenter<MarketListView>(view) {

    private val userRepository = UserRepository()

    val context by lazy { view as Context }

    private val marketService: MarketService = MarketService()

    override fun loadData() {
        val marketInfos = ArrayList<DeviceMarketInfo>()
        marketInfos.add(DeviceMarketInfo("", "1",
                "market://details?id=" + view.activity.packageName,
                context.getString(R.string.apply_market)))
        // The remote fetch is skipped only when the region is overseas and no account user is
        // stored.
        if (!BaseApplication.isOverseasRegion() || userRepository.hasAccountUser()) {
            marketService.fetchMarkets("Tormenix")
                    .subscribe(object : SimpleObserver<List<DeviceMarketInfo>>() {
                        override fun onNext(deviceMarketInfos: List<DeviceMarketInfo>?) {
                            if (deviceMarketInfos != null) {
                                marketInfos.addAll(deviceMarketInfos)
                                // The same list object is extended and shown again, so the view
                                // receives the local entry plus the fetched ones.
                                view.showDeviceList(marketInfos)
                            }
                        }
                    })
        }
        // Runs right after subscribing, so whether fetched entries are already included depends on
        // when the fetch emits.
        view.showDeviceList(marketInfos)
    }

    /**
     * 判断手机是否安装了应用商店
     */
    fun isVoteUsInstalled(): Boolean {
        //获取手机上安装的所有应用的包名信息
        val pkgInfos = context.packageManager
                .getInstalledPackages(0)

        // Linear scan that stops at the first match; an empty package list gives false.
        for (pkgInfo in pkgInfos) {
            if (VoteUsActivity.GOOGLE_PLAY_PACKAGE == pkgInfo.packageName) {
                return true
            }
        }
        return false
    }
}
