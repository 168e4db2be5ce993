package receiver

/** The local broadcast sent after a measurement has been stored. */
object MeasureReceiver {
    private const val ACTION_MEASURED = "action_measured_data_saved"

    @JvmStatic
    fun actionMeasured(): String = ACTION_MEASURED
}
