package fitness.api

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for the Google Fit config and history clients (Google Fit cannot be reached from this
 * host): data sets written are kept in memory for the signed-in account, and disabling Fit drops
 * them. Every call completes at once with success.
 */
class FitnessHistoryClient private constructor(val account: GoogleSignInAccount) {

    fun insertData(dataSet: DataSet): Task<Void?> {
        synchronized(stored) { stored.add(dataSet) }
        return Tasks.forResult(null)
    }

    fun disableFit(): Task<Void?> {
        synchronized(stored) { stored.clear() }
        return Tasks.forResult(null)
    }

    companion object {
        private val stored = mutableListOf<DataSet>()

        /** The client that manages the account's Fit connection. */
        @JvmStatic
        fun getClient(context: Context, account: GoogleSignInAccount) = FitnessHistoryClient(account)

        /** The client that writes data sets to the account's history. */
        @JvmStatic
        fun getRecordingClient(context: Context, account: GoogleSignInAccount) = FitnessHistoryClient(account)

        /** What has been written and not dropped. */
        @JvmStatic
        fun storedData(): List<DataSet> = synchronized(stored) { stored.toList() }
    }
}
