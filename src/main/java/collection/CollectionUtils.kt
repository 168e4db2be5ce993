package collection

/** Small list builders for request parameter lists. */
object CollectionUtils {

    /** The array's elements as a list, in order. */
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.toList()

    /** A list holding only [item]. */
    @JvmStatic
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)
}
