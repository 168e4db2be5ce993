/*
 * Drives notice display for a view. It fetches the latest notice, decides from a stored last-shown
 * time and the notice category whether to show it, and reports request results back to the view.
 * Shown times are kept in SpStore under a key built from the notice id.
 */
package presenter

import android.content.Context
import com.tormenix.app.base.BasePresenter
import java.util.Calendar
import logging.LogUtils
import app.promo.BannerViewModel
import promo.NoticeModel
import settings.AppSettings
import prefs.SpStore
import repository.UserRepository

class BikeNoticePresenter(view: BikeNoticeView) : BasePresenter<BikeNoticeView>(view) {

    private val noticeModel: NoticeModel by lazy { NoticeModel() }

    private val bannerVm: BannerViewModel by lazy { BannerViewModel() }

    private val userApi: UserRepository by lazy { UserRepository() }

    fun attach(context: Context) {
        bannerVm.attach(context)
        bannerVm.load(3)
    }

    fun loadBanner() {
        bannerVm.load(2)
    }

    /** A download notice's details: the app's store page. */
    fun openDownloadPage() = bannerVm.openPlayStore(view.context)

    /** A download notice's button: the app itself, or its store page when it is not installed. */
    fun downloadApp(context: Context) = bannerVm.launchHealthApp(context)

    fun loadNotice(type: String) {
        var category = type
        // Type "2" is sent as the combined category "1,2"; any other type is sent unchanged.
        if ("2" == type) {
            category = "1,2"
        }
        if ("4" == type) {
            // Type "4" turns the banner off before the request is sent, whatever its outcome.
            BannerViewModel.setBannerEnabled(false)
        }
        noticeModel.fetchNotice(category).subscribe(
                {
                    // A success response with any other status_code gives the view no callback.
                    if (it.get("status_code").asString == "20000") {
                        view.onCloseNoticeSuccess()
                    }
                },
                {
                    view.onCloseNoticeFailed()
                    LogUtils.logError(BikeNoticePresenter::class.java.simpleName, "closeNoticeBar 失败：$it")
                })
    }

    fun checkNotice() {
        if (!userApi.hasAccountUser()) return
        noticeModel.fetchLatestNotice().subscribe({
            it?.let { notice ->
                // Skip when the notice was already shown within its repeat period
                if (notice.period > 1) {
                    val period: Long
                    val calendar = Calendar.getInstance()
                    // The cutoff is now moved back one day, week or month for periods 2, 3 and 4,
                    // and stays at now for a larger period. Example: with period 2, a notice last
                    // shown ten hours ago has a stored time after the cutoff, so nothing is shown.
                    when (notice.period) {
                        2 -> calendar.add(Calendar.DATE, -1)
                        3 -> calendar.add(Calendar.WEEK_OF_MONTH, -1)
                        4 -> calendar.add(Calendar.MONTH, -1)
                        else -> {}
                    }
                    period = calendar.timeInMillis
                    val sp = SpStore.getInstance()
                    // A notice never shown reads 0, which is before any cutoff, so it passes the
                    // check.
                    val time = sp.getLong("BIKE_LAST_TIME_SHOW" + notice.noticeId, 0L, true)
                    if (time > period) {
                        return@subscribe
                    }
                }
                // Categories 1 to 3 are shown whenever the period check passes, and the current
                // time is saved as the new last-shown time.
                if ((notice.category == "1" || notice.category == "2" || notice.category == "3")) {
                    view.showNotice(notice)
                    val timeNow = Calendar.getInstance().timeInMillis
                    val edit = SpStore.getInstance().edit()
                    edit.putLong("BIKE_LAST_TIME_SHOW" + notice.noticeId, timeNow)
                    edit.apply()
                }
                // Category 4 also needs both the banner flag and the app setting enabled.
                if (BannerViewModel.isBannerEnabled() && notice.category == "4" &&
                        AppSettings.isEnabled()) {
                    view.showNotice(notice)
                    val timeNow = Calendar.getInstance().timeInMillis
                    val edit = SpStore.getInstance().edit()
                    edit.putLong("BIKE_LAST_TIME_SHOW" + notice.noticeId, timeNow)
                    edit.apply()
                }
            }
        }, {
            view.onCheckFailed()
            LogUtils.logDebug("kato", it.toString())
        })
    }
}
