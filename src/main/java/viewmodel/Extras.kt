package viewmodel

/**
 * Store of extra values, read and written through typed [Key]s.
 */
abstract class Extras {
    abstract operator fun <T> get(key: Key<T>): T?

    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key for the [Extras].
     *
     * The type parameter is the type of the value stored under the key.
     */
    interface Key<T>

    /**
     * Empty [Extras]; returns null for every key.
     */
    object Empty : Extras() {
        // Holds nothing, so every lookup, for any key, returns null.
        override fun <T> get(key: Key<T>): T? = null
    }
}
