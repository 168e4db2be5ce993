package tracking

import android.content.Context
import analytics.Analytics

/**
 * Usage tracking of screens and user actions, handed to [Analytics] (which only logs them here).
 */
object Tracker {

    /** The one tracker, for callers that go through an instance. */
    @JvmStatic
    val instance: Tracker
        get() = this

    /** An action the user took, named by [event]. */
    @JvmStatic
    fun trackEvent(event: String) {
        Analytics.trackEvent("app", event)
    }

    /** The user logged out. */
    @JvmStatic
    fun trackLogout() {
        Analytics.trackEvent("account", "logout")
    }

    /** The screen [context] came to the front; the page is named by its class. */
    @JvmStatic
    fun pageStart(context: Context) {
        Analytics.trackPage(context, context.javaClass.simpleName)
    }
}
