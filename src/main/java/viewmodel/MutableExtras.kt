package viewmodel

/**
 * Concrete implementation of [Extras] which allows values to be set on it.
 */
class MutableExtras(
    initialExtras: Extras = Empty,
) : Extras() {
    init {
        // Entries are copied at construction; later puts here do not change initialExtras.
        map.putAll(initialExtras.map)
    }

    /**
     * Set a value of type [T] for a given [Key]
     */
    fun <T> put(key: Key<T>, value: T) {
        map[key] = value
    }

    override fun <T> get(key: Key<T>): T? {
        // Unchecked: put binds the value type to Key<T>.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }
}
