package indexitem

/**
 * One selectable metric in a chart's index list (weight, BMI, body fat …).
 *
 * @property dataType the metric's data type code, as in DataType
 * @property name the label shown under the icon
 * @property imageRes the icon drawable
 * @property index the item's position in the list
 */
data class IndexItem(
    val dataType: Int,
    val name: String,
    val imageRes: Int,
    val index: Int = 0
) {
    /** Same as [dataType]. */
    val type: Int
        get() = dataType
}
