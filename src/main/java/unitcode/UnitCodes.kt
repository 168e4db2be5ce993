package unitcode

/**
 * Chart data-type codes that carry a unit. Code 1 is body weight, the first of the weight-valued
 * codes (1, 2, 9, 10) that helper.UnitHelper.getUnitLabel labels with the weight unit.
 */
object UnitCodes {
    private const val BODY_WEIGHT = 1

    /** The code whose chart labels are converted out of kg when another weight unit is set. */
    @JvmStatic
    fun metricCode(): Int = BODY_WEIGHT
}
