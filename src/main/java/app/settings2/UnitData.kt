package app.settings2

/**
 * choose is mutable so a unit's selection can be toggled in place.
 */
data class UnitData(val name: String, var choose: Boolean) {

    /** Same as choose (the name the unit lists read). */
    var isSelected: Boolean
        get() = choose
        set(value) {
            choose = value
        }

    fun select(selected: Boolean) {
        choose = selected
    }
}
