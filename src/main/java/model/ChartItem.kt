package model

/**
 * One metric offered in a chart's metric picker: its data-type index, its name and its icon.
 */
data class ChartItem(
    val index: Int,
    val name: String,
    val imageRes: Int
)
