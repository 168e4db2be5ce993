/*
 * Registers and unregisters the push SDK only when checkGoogleService has found Google Play
 * services, and turns received pushes into local broadcasts. checkGoogleService must run first,
 * because until then the flag is false and startPush and stopPush do nothing. handlePush maps a
 * push type and code to an Intent action and sends it through LocalBroadcaster.
 */
package utils

import android.content.Context
import android.content.Intent

import app.googlefit.GoogleFitManager

import logging.Logger

import push.PushManager

import broadcast.LocalBroadcaster

object PushUtils {
    var notificationId = 1001
    private var googleServiceAvailable = false
    fun checkGoogleService(context: Context) {
        googleServiceAvailable = GoogleFitManager.isGooglePlayServicesAvailable(context)
        Logger.log("PushUtils", "\u662f\u5426\u6709\u8c37\u6b4c\u670d\u52A1------$googleServiceAvailable")
    }

    fun startPush(context: Context) {
        if (googleServiceAvailable) {
            PushManager.Sdk.register()
        }
    }

    fun stopPush(context: Context) {
        if (googleServiceAvailable) {
            PushManager.Sdk.unregister()
        }
    }

    /** Routes a received push by its type and code (see handlePush). */
    fun route(context: Context, pushType: String, code: String?) = handlePush(context, pushType, code)

    fun handlePush(context: Context, pushType: String, id: String?) {
        // Null or empty codes are dropped before the type is checked, so even
        // request_or_response_user needs a non-empty code.
        if (id == null || id.length == 0) {
            return
        }
        when (pushType) {
            "wifi_api" -> {
                // Only these two codes send a broadcast, and any other wifi_api code is ignored.
                if (id == "measurement") {
                    val i = Intent("action_send_known_measure")
                    LocalBroadcaster.getInstance(context).sendBroadcast(i)
                } else if (id == "unknown_measurement") {
                    val i = Intent("action_send_unknown_measure")
                    LocalBroadcaster.getInstance(context).sendBroadcast(i)
                }
            }
            "message" -> {
            }
            "request_or_response_user" -> {
                val i = Intent("action_red_dog")
                i.putExtra("key_red_dog_flag", true)
                LocalBroadcaster.getInstance(context).sendBroadcast(i)
            }
        }
    }
}
