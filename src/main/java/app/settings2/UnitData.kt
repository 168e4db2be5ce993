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

    /** The unit the row stands for; height rows are named by their unit ("cm", "inch"). */
    val unit: String get() = name

    fun select(selected: Boolean) {
        choose = selected
    }
}
