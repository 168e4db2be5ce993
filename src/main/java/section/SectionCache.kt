package section

/** Starting content of a sectioned list: an empty list the adapter fills later. */
object SectionCache {
    fun <T> create(): MutableList<T> = ArrayList()
}
