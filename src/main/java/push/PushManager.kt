package push

import firebase.FcmTokenManager

/**
 * The app's push service (Firebase Cloud Messaging): Sdk.register() sends this device's token to
 * the app's server so pushes come here; Sdk.unregister() withdraws it.
 */
object PushManager {
    object Sdk {
        @JvmStatic
        fun register() = FcmTokenManager.syncFcmToken()

        @JvmStatic
        fun unregister() = FcmTokenManager.deleteFcmToken()
    }
}
