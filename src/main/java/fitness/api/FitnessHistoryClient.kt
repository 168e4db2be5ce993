// Stand-in for the Google Fit client entry (play-services-fitness), which no registry here serves.
// Written from the app's callers: inserted data sets are kept in memory for the signed-in account.
package fitness.api

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** One account's Google Fit history: data sets are added and the connection can be dropped. */
class FitnessHistoryClient private constructor(private val account: GoogleSignInAccount) {

    /** Adds the data set to the account's history. */
    fun insertData(dataSet: DataSet): Task<Void?> {
        synchronized(history) { history.getOrPut(account.account?.name ?: "") { mutableListOf() }.add(dataSet) }
        return Tasks.forResult(null)
    }

    /** Disconnects the app from Google Fit for this account; its stored history is dropped. */
    fun disableFit(): Task<Void?> {
        synchronized(history) { history.remove(account.account?.name ?: "") }
        return Tasks.forResult(null)
    }

    companion object {
        private val history = HashMap<String, MutableList<DataSet>>()

        @JvmStatic
        fun getClient(context: Context, account: GoogleSignInAccount) = FitnessHistoryClient(account)

        @JvmStatic
        fun getRecordingClient(context: Context, account: GoogleSignInAccount) = FitnessHistoryClient(account)
    }
}
