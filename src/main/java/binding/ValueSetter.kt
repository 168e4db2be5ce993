/*
 * Declares one method through which a caller hands over a value of type T.
 */
package binding

interface ValueSetter<T> {
    fun setValue(value: T)
}
