package indicate

/**
 * One metric cell of the indicator grid (report.AnalysisItem is one). selected/extend mark the
 * tapped cell whose detail row is open; a copy with isIndicator = true is that detail row,
 * inserted after the cell's grid row.
 */
abstract class IndicateItem {
    abstract val id: Int
    var selected: Boolean = false
    var extend: Boolean = false
    var isIndicator: Boolean = false

    /** A copy of this cell with the given isIndicator; the rest of its state is shared as is. */
    fun copy(isIndicator: Boolean = this.isIndicator): IndicateItem =
        duplicate().also { it.isIndicator = isIndicator }

    protected abstract fun duplicate(): IndicateItem
}
