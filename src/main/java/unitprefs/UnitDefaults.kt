package unitprefs

import helper.UnitHelper

/** The unit preselected on the first unit screen: the stored weight unit code (lb unless set). */
object UnitDefaults {
    /** One-based unit id (1 kg, 2 lb, 3 st, 4 st+lb). */
    fun defaultIndex(): Int = UnitHelper.getUnitWeight()
}
