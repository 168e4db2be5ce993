package refresh

import account.AccountSession
import sync.DataSyncer

/**
 * Called each time the app comes back from the background: with a signed-in account the
 * measurements are synced again, since another device may have added some meanwhile.
 */
object ForegroundRefresher {
    fun refresh() {
        if (AccountSession.isActive) {
            DataSyncer.flush()
        }
    }
}
