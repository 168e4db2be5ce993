package action

/**
 * Broadcast actions for measured-data changes, the same strings as action.DataActions
 * (measureDataAction / dataChangedAction), under the names the chart screen uses.
 */
object BroadcastActions {

    /** Sent after a new measurement has been saved. */
    @JvmStatic
    fun actionDataAdded(): String = "action_new_measure_data"

    /** Sent after stored measured data was updated (synced, edited or deleted). */
    @JvmStatic
    fun actionDataUpdated(): String = "action_measured_data_update"
}
