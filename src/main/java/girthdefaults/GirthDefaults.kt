package girthdefaults

import units.UnitConverter

/** The goal a girth type starts from when the user has set none. */
object GirthDefaults {
    /**
     * The type's default value (in cm, from GirthConst.typeValues) as a goal in cm for metric 0
     * and in inch for any other metric.
     */
    @JvmStatic
    fun defaultGoalValue(cmValue: Float, metric: Int): Float =
        if (metric == 0) cmValue else UnitConverter.cmToInch(cmValue)
}
