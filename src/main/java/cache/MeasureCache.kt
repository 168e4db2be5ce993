package cache

/**
 * Measuring state kept across measurer instances: the serial number of the last stable reading
 * reported per scale (by its address), so a repeated packet is not reported twice.
 */
object MeasureCache {

    @JvmField
    val serialNumberMap: MutableMap<String, Int> = HashMap()

    val instance: MeasureCache get() = this

    /** Forgets every scale's last serial number; the next stable reading of each is reported. */
    fun clear() {
        serialNumberMap.clear()
    }
}
