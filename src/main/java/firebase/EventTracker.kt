/*
 * Sends analytics events to Firebase Analytics, copying each key-value pair into a Bundle as
 * string parameters. pageView reuses trackEvent with the screen_view event name.
 */
package firebase

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 通过 Firebase Analytics 上报埋点事件。
 */
open class EventTracker {

    companion object {
        @JvmStatic
        fun trackEvent(context: Context?, eventId: String, vararg args: Pair<String, String>) {
            // A null context drops the event silently, because FirebaseAnalytics.getInstance needs
            // a context.
            context ?: return
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            if (args.isNotEmpty()) {
                for (pair in args) {
                    // A repeated key overwrites the earlier value in the Bundle, so the last pair
                    // wins.
                    bundle.putString(pair.first, pair.second)
                }
            }
            firebaseAnalytics.logEvent(eventId, bundle)
        }

        /** A page shown, reported as Firebase's screen_view event with the page as screen_name. */
        @JvmStatic
        fun pageView(context: Context?, page: String) = trackEvent(context, "screen_view", "screen_name" to page)
    }



}
