package util

/** Small list helpers. */
object ListUtils {

    /** A new mutable list holding the array's items in order. */
    @JvmStatic
    fun <T> toArrayList(array: Array<T>): ArrayList<T> = arrayListOf(*array)

    /** An empty read-only list. */
    @JvmStatic
    fun <T> empty(): List<T> = emptyList()
}
