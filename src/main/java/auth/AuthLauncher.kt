package auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import authconfig.AuthConfig

/**
 * Starts an OAuth authorization in the browser. The authorize page redirects back to the app's
 * redirect URI; the callback given here is the one waiting for that answer.
 */
object AuthLauncher {

    /** The callback of the authorization now in progress, null when none is. */
    @JvmStatic
    var pendingCallback: AuthCallback? = null
        private set

    @JvmStatic
    fun launch(activity: Activity, config: AuthConfig, authorizeUri: Uri, callback: AuthCallback) {
        pendingCallback = callback
        val intent = Intent(Intent.ACTION_VIEW, authorizeUri)
        activity.startActivity(intent)
    }
}
