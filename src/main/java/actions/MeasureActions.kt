package actions

import sync.DataSyncNotifier

/** Broadcast actions the weight page listens to when measured data changes. */
object MeasureActions {

    /** The latest measurement of a user changed; carries key_user_id. */
    const val dataChangeAction = "action_latest_measured_data_update"

    /** A sync of a user's measured data with the server is done (a Wi-Fi scale's record came in); carries key_user_id. */
    val dataChangeBroadcastAction: String
        get() = DataSyncNotifier.syncAction()
}
