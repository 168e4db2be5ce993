package sync

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import repository.UserRepository
import service.UserService
import datasync.MeasuredDataManager

/**
 * Start-of-session sync for the signed-in account: its measurements (through
 * [MeasuredDataManager]) and its user data (the server's view of the signed-in user; the local
 * user rows are tidied and screens showing users are told to reload).
 */
object DataSyncManager {

    private val userService by lazy { UserService() }

    fun syncMeasureData(userId: Long, context: Context) {
        MeasuredDataManager.updateMeasuredData(context, userId)
    }

    /** Brings a user's measurements up to date (when switching to a user whose data is stale). */
    fun loadUserData(userId: Long, context: Context?) {
        if (context != null) syncMeasureData(userId, context)
    }

    /** The server's view of the signed-in user (the main screen does this on every resume; its records sync from syncUserData, once at its start). */
    fun sync(context: Context) {
        if ((app.account.UserManager.getCurrentUser()?.serverId ?: 0L) == 0L) return
        val appContext = context.applicationContext ?: context
        userService.fetchLoggedInUser()
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<JsonObject> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: JsonObject) {
                    if (t.get("status_code")?.asInt != 20000) return
                    UserRepository().syncUsersFromServer()
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("action_user_list_update"))
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    /** The user's records besides measurements (girths, girth goals, growth), then the server's view of the users. */
    fun syncUserData(userId: Long, context: Context) {
        if (userId == 0L) return
        UserSyncManager.syncUserData(userId, context)
        sync(context)
    }
}
