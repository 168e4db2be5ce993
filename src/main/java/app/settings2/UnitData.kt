package app.settings2

/**
 * choose is mutable so a unit's selection can be toggled in place.
 */
data class UnitData(val name: String, var choose: Boolean)
