package com.tormenix.app.measure.model

/**
 * One row of the measurement comparison: the metric's name, its value and unit in the current
 * record and in the record compared against ("vs"), the trend symbol ("+", "-", "=" or "--"),
 * the change between the two, the unit key, and the level colour of each value (0 = none, the
 * screen then uses the theme colour). A row for a single record has "--" for the vs value and
 * the change.
 */
class CompareItemModel(
    val itemName: String?,
    val itemValueUnit: String?,
    val vsItemValueUnit: String?,
    val itemValue: String?,
    val vsItemValue: String?,
    val itemValueSymbol: String?,
    val itemChangeValue: String?,
    val itemUnitKey: String?,
    val vsItemShapeColor: Int,
    val itemShapeColor: Int,
) {
    /** The level name shown in the status pill of a single-record row; empty when not set. */
    var itemStatus: String = ""

    override fun toString(): String =
        "CompareItemModel(itemName=$itemName, itemValue=$itemValue$itemValueUnit, vsItemValue=$vsItemValue$vsItemValueUnit, " +
            "change=$itemValueSymbol$itemChangeValue)"
}
