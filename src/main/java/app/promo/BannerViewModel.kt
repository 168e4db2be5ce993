package app.promo

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import schedulers.RxSchedulerBase
import advert.AdRepository
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseApplication
import logging.Logger
import model.MigrationBannerInfo
import repository.UserRepository
import prefs.SpStore
import strings.StringUtils

class BannerViewModel : RxSchedulerBase() {

    /**
     * Starts at zero, so the first launch is never debounced.
     */
    private var lastCallTime = 0L
    private val userRepository: UserRepository by lazy { UserRepository() }
    private val debounceMillis = 2000L  // 防抖间隔时间（例如：2秒）

    /** The last posted status code, replayed to each new statusObservable subscriber. */
    private val status = BehaviorSubject.create<Int>()

    fun postStatus(code: Int) = status.onNext(code)

    /** Whether the promotion banner may show (see isBannerEnabled). */
    val isShown: Boolean
        get() = isBannerEnabled()

    fun statusObservable(): Observable<Int> = status

    /** The screen the banners show on; the banner actions (openPlayStore, launchHealthApp) start from it. */
    var context: Context? = null
        private set

    fun attach(context: Context) {
        this.context = context
    }

    /** The last banner fetched by load: {"banner": {...}} or no "banner"; null until one has answered. */
    var banner: JsonObject? = null
        private set

    /**
     * Fetches the banner of one page type (see AdRepository). Once the server has answered, with
     * or without a banner, isLoading() turns true; a failed fetch keeps the previous banner.
     */
    fun load(bannerType: Int) {
        AdRepository().getBanner(bannerType).subscribe({
            banner = it
            setLoading(true)
        }, { Logger.log("BannerViewModel", "load banner $bannerType failed: $it") })
    }

    private fun openHealthApp(context: Context, data: String = "") {
        try {
            var uri = "companionapp://companion.example/jump"
            // Empty data yields the bare jump uri with no query.
            if (!StringUtils.isEmpty(data)) {
                uri = "companionapp://companion.example/jump?data=$data"
            }
            Logger.log("CompanionCase","launchCompanionApp uri: $uri")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.log("CompanionCase","try open Companion App failed2")
            openPlayStore(context)
        }

    }

    fun fetchHealthUserId(userID: String): Observable<String> {
        val observable = userRepository.fetchHealthUserId(userID)
            .onErrorReturnItem("")
        return applySchedulers(observable)
    }

    fun launchHealthApp(context: Context) {
        val currentTime = System.currentTimeMillis()
        // Calls under 2000 ms after the last accepted one are dropped; e.g. accepted at 10000,
        // ignored at 11500, accepted again at 12000.
        if ((currentTime - lastCallTime) < debounceMillis) {
            // 在短时间内重复调用，直接返回
            return
        }
        // Only accepted calls move the window, so repeated taps cannot extend it.
        lastCallTime = currentTime

        val loginUser = userRepository.getCurrentUser() // 获取当前登陆用户

        // With no logged-in user the app opens at once, without fetching an id.
        if (loginUser == null) {
            openHealthApp(context)
        } else {
            val observable = fetchHealthUserId(loginUser.userId.toString()) // 通过 id 获取对应应用的用户id

            observable.subscribe { s ->
                openHealthApp(context, s)
            }
        }
    }

    fun onBannerBehavior(behavior: Int, bannerId: String) {
        val observable = userRepository.countBannerBehavior(behavior, bannerId)
        // Both callbacks are empty, so the result and any error are ignored.
        applySchedulers(observable).subscribe({}, {})
    }

    fun onHealthAppBehavior(behavior: Int) {
        val userInfo = userRepository.getCurrentUser()
        // Without a user the behavior is still counted, with an empty user id.
        val userId = if (userInfo != null) userInfo.userId.toString() else ""
        val observable = userRepository.countHealthAppBehavior(behavior, userId)
        applySchedulers(observable).subscribe({}, {})
    }

    fun showMigrationBanner(): Observable<MigrationBannerInfo> {
        val countryID = BaseApplication.loadAreaCode()
        val observable = userRepository.showMigrationBanner(countryID)
        return applySchedulers(observable)
    }

    /** The migration flags of the user's country (MigrationPopupManager.parseMigratePopup reads the popup). */
    fun migrationFlags(): Observable<JsonObject> =
        applySchedulers(userRepository.fetchMigrationFlags(BaseApplication.loadAreaCode()))

    fun judgeRegister(): Observable<Int> {
        val countryID = BaseApplication.loadAreaCode()
        val observable = userRepository.judgeRegister(countryID)
            .onErrorReturnItem(0)

        return applySchedulers(observable)
    }

    fun openPlayStore(context: Context) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.companion")
        )
        // Lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {

        /** True once the banner fetch has answered, with or without a banner. */
        @Volatile
        private var loadingDone = false

        @JvmStatic
        fun isLoading(): Boolean = loadingDone

        /** Set at start: the banner list is fetched anew, and its views rebuilt, on next show. */
        @JvmStatic
        var needRefresh = false

        @JvmStatic
        var needReload = false

        @JvmStatic
        fun setLoading(done: Boolean) {
            loadingDone = done
        }

        /** Whether the download banner (category "4" notices) may show; on until switched off. */
        @JvmStatic
        fun isBannerEnabled(): Boolean =
            SpStore.getInstance().getBoolean("TORMENIX_BANNER_ENABLED", true, true)

        @JvmStatic
        fun setBannerEnabled(enabled: Boolean) {
            val editor = SpStore.getInstance().editPersistent()
            editor.putBoolean("TORMENIX_BANNER_ENABLED", enabled)
            editor.apply()
        }

        fun isDownloadBannerShown(): Boolean {
            return SpStore.instance().getBoolean("TORMENIX_DOWNLOAD_APP_BANNER", false, true)
        }

        fun isDownloadBikeShown(): Boolean {
            return SpStore.instance().getBoolean("TORMENIX_DOWNLOAD_APP_BIKE", false, true)
        }

        fun setDownloadBikeShown(isShow: Boolean) {
            val editor = SpStore.instance().editPersistent()
            editor.putBoolean("TORMENIX_DOWNLOAD_APP_BIKE", isShow)
            editor.apply()
        }

        fun setDownloadBannerShown(isShow: Boolean) {
            val editor = SpStore.instance().editPersistent()
            editor.putBoolean("TORMENIX_DOWNLOAD_APP_BANNER", isShow)
            editor.apply()
        }
    }
}
