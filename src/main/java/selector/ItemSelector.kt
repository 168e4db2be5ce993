package selector

/** The contract of a one-of-many item picker (chart metric tabs and the like). */
object ItemSelector {
    /**
     * What the picker asks of its owner: which item index counts as selected when drawing the row
     * at [getSelectedIndex]'s position, and what to do when [bind] reports the item picked there.
     */
    interface ItemAdapter<T> {
        fun getSelectedIndex(position: Int): Int
        fun bind(data: T, position: Int)
    }
}
