package settings

import helper.UnitHelper
import prefs.SpStore

/**
 * App-wide user settings: the unit choices (from UnitHelper's preferences) and the switch for
 * in-app notices ("key_notice_enabled", on unless the user turned it off).
 */
object AppSettings {
    @JvmStatic
    fun getInstance(): AppSettings = this

    /** The weight unit code (1 kg, 2 lb, 3 st, 4 st+lb). */
    @JvmStatic
    fun weightUnit(): Int = UnitHelper.getUnitWeight()

    /** "cm" or "inch". */
    @JvmStatic
    fun heightUnit(): String = UnitHelper.getHeightUnit()

    /** True for the imperial weight units (lb, st, st+lb). */
    fun isImperial(): Boolean = weightUnit() != 1

    @JvmStatic
    fun isEnabled(): Boolean = SpStore.getInstance().getBoolean("key_notice_enabled", true)
}
