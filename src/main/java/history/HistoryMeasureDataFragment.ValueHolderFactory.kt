package history

import holder.SectionHolder

/**
 * Creates a holder that shows one name/value cell.
 */
internal class ValueHolderFactory(private val owner:HistoryMeasureDataFragment) : () -> SectionHolder<Pair<String, String>> {
    /**
     * Each call builds a new holder tied to the same fragment.
     */
    override fun invoke() = ValueHolder(owner)
}
