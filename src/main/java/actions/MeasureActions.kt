package actions

import action.DataActions

/** Broadcast actions the weight page listens to when measured data changes. */
object MeasureActions {

    /** The latest measurement of a user changed; carries key_user_id. */
    const val dataChangeAction = "action_latest_measured_data_update"

    /** Stored measured data was updated (synced, edited or deleted). */
    val dataChangeBroadcastAction: String
        get() = DataActions.dataChangedAction()
}
