package migration

import android.app.Activity
import android.content.Context
import app.promo.BannerViewModel

/**
 * The migration banner's download button on a web page.
 */
class MigrationHelper(private val activity: Activity) {
    private val bannerViewModel by lazy { BannerViewModel() }

    /**
     * Counts the click on banner bannerId and opens the companion health app (its store page when
     * it is not installed). The screen itself starts it, so context only identifies the caller.
     */
    fun open(context: Context, bannerId: String) {
        bannerViewModel.onBannerBehavior(BEHAVIOR_CLICK, bannerId)
        bannerViewModel.launchHealthApp(activity)
    }

    companion object {
        /** Behaviour code of a banner click. */
        const val BEHAVIOR_CLICK = 1
    }
}
