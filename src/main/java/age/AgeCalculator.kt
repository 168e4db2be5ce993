package age

import utils.LocaleUtils
import java.util.Date

/** Age from a birthday, counted in calendar months up to now (the unit the report's age limits use). */
object AgeCalculator {

    /** 0 when the birthday is unknown. */
    fun ageInMonths(birthday: Date?): Int =
        if (birthday == null) 0 else LocaleUtils.monthsBetween(birthday, Date())
}
