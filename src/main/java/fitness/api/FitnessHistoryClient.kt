// Stand-in for the Google Fit client entry (play-services-fitness), which no registry here serves.
// Written from the app's callers: the Fit store of this device keeps, per signed-in account, the data
// sets the app inserts; disabling Fit drops them and revokes the account's access (signs it out).
package fitness.api

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.WeakHashMap

/** One account's Google Fit history: data sets are added and the connection can be dropped. */
class FitnessHistoryClient private constructor(private val context: Context, private val account: GoogleSignInAccount) {
    private val name = account.account?.name ?: ""

    /** Adds the data set to the account's history; fails (sign-in required) unless the account is signed in. */
    fun insertData(dataSet: DataSet): Task<Void?> {
        if (GoogleSignIn.getLastSignedInAccount(context)?.account?.name != name) {
            return Tasks.forException(ApiException(Status(GoogleSignIn.SIGN_IN_REQUIRED, "not signed in")))
        }
        synchronized(stores) { store(context).getOrPut(name) { mutableListOf() }.add(dataSet) }
        return Tasks.forResult(null)
    }

    /** Disconnects the app from Google Fit for this account: its history is dropped and its access revoked. */
    fun disableFit(): Task<Void?> {
        synchronized(stores) { store(context).remove(name) }
        return GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).revokeAccess()
    }

    companion object {
        /** The store of each running app (a test's application is a new one). */
        private val stores = WeakHashMap<Context, HashMap<String, MutableList<DataSet>>>()

        private fun store(context: Context) = stores.getOrPut(context.applicationContext) { HashMap() }

        @JvmStatic
        fun getClient(context: Context, account: GoogleSignInAccount) = FitnessHistoryClient(context, account)

        @JvmStatic
        fun getRecordingClient(context: Context, account: GoogleSignInAccount) = FitnessHistoryClient(context, account)

        /** The data sets the store holds for the account, oldest first. */
        @JvmStatic
        fun readData(context: Context, accountName: String): List<DataSet> =
            synchronized(stores) { store(context)[accountName]?.toList() ?: emptyList() }
    }
}
