package sync

import com.tormenix.app.base.BaseApplication
import datasync.MeasuredDataManager
import app.account.UserManager

/**
 * Pushes the current user's pending measurements to the server and pulls the newer ones, through
 * [MeasuredDataManager] (which skips a user already syncing and tourists without an account).
 */
object DataSyncer {
    @JvmStatic
    fun flush() {
        val user = UserManager.currentUser ?: return
        MeasuredDataManager.updateMeasuredData(BaseApplication.appContext, user.serverId)
    }
}
