/*
 * Handles incoming push messages and token refreshes. A message is logged, dropped if it has no
 * push_type, and otherwise passed to PushUtils.route. After routing, the message either turns on
 * the BLE debug flag or shows its notification part, never both. A new token is uploaded only when
 * GoogleFitManager reports Play services available.
 */
package com.tormenix.app.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.googlefit.GoogleFitManager
import prefs.SpStore
import firebase.FcmTokenManager
import utils.PushUtils
import logging.AppLogger
import notification.NotificationHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMessagingService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data?.let { data ->
            AppLogger.log(TAG, "收到推送的内容为: $data")

            // 1. 推送类型处理
            val pushType = data["push_type"]
            // A missing or empty push_type stops here, so a bare notification with no push_type is
            // never shown either.
            if (pushType.isNullOrEmpty()) return
            PushUtils.route(this, pushType, data["push_code"])

            // 2. 调试开关
            if (pushType == "ble_debug") {
                // ble_debug is still routed above before the flag is persisted, and the return
                // below skips any attached notification.
                SpStore.getInstance().edit().putBoolean("key_ble_debug_enable", true).apply()
                AppLogger.fileLogger.flush()
                return
            }

            // 3. 通知栏
            remoteMessage.notification?.let {
                val title = it.title
                val body = it.body
                AppLogger.log(TAG, "通知标题为: $title  通知内容为:  $body")
                NotificationHelper.show(this, title, body)
            }
        }
    }

    override fun onNewToken(token: String) {
        if (GoogleFitManager.isGooglePlayServicesAvailable(this)) {
            FcmTokenManager.uploadToken(token)
        }
    }
}
