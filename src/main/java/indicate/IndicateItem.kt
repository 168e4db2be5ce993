package indicate

/**
 * One metric cell of the indicator grid. selected/extend mark the tapped cell whose detail row is
 * open; a copy with isIndicator = true is that detail row, inserted after the cell's grid row.
 */
data class IndicateItem(
    val id: Int,
    var selected: Boolean = false,
    var extend: Boolean = false,
    val isIndicator: Boolean = false,
)
