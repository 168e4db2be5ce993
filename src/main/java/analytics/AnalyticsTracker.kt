package analytics

import android.content.Context
import com.tormenix.app.base.BaseApplication
import firebase.EventTracker

/** Page-view events of the chart screens, reported through firebase.EventTracker. */
object AnalyticsTracker {

    /** Logs eventId from the page whose context is given; a null context drops it. */
    @JvmStatic
    fun logEvent(context: Context?, eventId: String) {
        EventTracker.trackEvent(context, eventId)
    }

    /** Logs eventId with the page's name as the "page" parameter, through the application context. */
    @JvmStatic
    fun trackPageView(pageName: String?, eventId: String) {
        EventTracker.trackEvent(BaseApplication.getAppContext(), eventId, "page" to (pageName ?: ""))
    }
}
