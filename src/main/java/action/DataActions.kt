package action

/** Broadcast actions sent when measured data changes, so open charts can reload. */
object DataActions {

    /** Sent after a new measurement has been saved. */
    @JvmStatic
    fun measureDataAction(): String = "action_new_measure_data"

    /** Sent after stored measured data was updated (synced, edited or deleted). */
    @JvmStatic
    fun dataChangedAction(): String = "action_measured_data_update"
}
