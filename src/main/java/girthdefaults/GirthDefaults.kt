package girthdefaults

import units.UnitConverter

object GirthDefaults {
    /**
     * A girth type's default goal from its default value in cm: unchanged for metric 0 (cm),
     * converted to inches for metric 1.
     */
    @JvmStatic
    fun defaultGoalValue(defaultCm: Float, metric: Int): Float =
        if (metric == 1) UnitConverter.cmToInch(defaultCm) else defaultCm
}
