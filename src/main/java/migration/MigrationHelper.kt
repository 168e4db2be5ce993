package migration

import android.app.Activity
import android.content.Context
import app.promo.BannerViewModel

/**
 * The migration banner of an H5 page: a tap is counted for the banner and opens the companion
 * health app (or its store page when it is not installed).
 */
class MigrationHelper(private val host: Activity) {

    private val bannerViewModel by lazy { BannerViewModel() }

    /** The app is started from the host screen, since the caller's context may not be an activity. */
    @Suppress("UNUSED_PARAMETER")
    fun open(context: Context, bannerId: String) {
        bannerViewModel.onBannerBehavior(BEHAVIOR_CLICK, bannerId)
        bannerViewModel.launchHealthApp(host)
    }

    private companion object {
        /** The behaviour code of a tap, as the download screen counts its button. */
        const val BEHAVIOR_CLICK = 1
    }
}
