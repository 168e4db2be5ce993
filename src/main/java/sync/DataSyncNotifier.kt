package sync

object DataSyncNotifier {
    /** Broadcast once all measured data of a user has been synchronized with the server. */
    @JvmStatic
    fun syncAction(): String = "action_measured_data_update_all"
}
