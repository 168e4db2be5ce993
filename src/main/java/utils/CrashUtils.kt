/*
 * Turns on Crashlytics collection and tags reports with a user id, but only when init has found
 * Google Play services available.
 */
package utils

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.googlefit.GoogleFitManager

import logging.Logger

object CrashUtils {
    private var crashlyticsEnabled = false

    fun init(context: Context) {
        crashlyticsEnabled = GoogleFitManager.isGooglePlayServicesAvailable(context)
        Logger.log("CrashUtils", "\u662f\u5426\u6709\u8c37\u6b4c\u670d\u52A1------$crashlyticsEnabled")
        if (crashlyticsEnabled) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
    }

    /**
     * Does nothing until init has found Play services, because the flag starts false.
     */
    fun setUserId(account: String) {
        if (crashlyticsEnabled) {
            FirebaseCrashlytics.getInstance().setUserId(account)
        }
    }
}
