package sync

/**
 * Remembers when the data was last synced, so a sync is not repeated too soon; [reset] forgets it so
 * the next screen (after login/register) syncs at once.
 */
object SyncScheduler {
    var lastSyncAt: Long = 0L
        private set

    fun markSynced() {
        lastSyncAt = System.currentTimeMillis()
    }

    fun reset() {
        lastSyncAt = 0L
    }
}
