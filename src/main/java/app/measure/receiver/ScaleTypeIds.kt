/*
 * Integer list filled in its initializer with three fixed type IDs.
 */
package app.measure.receiver

internal class ScaleTypeIds : ArrayList<Int>() {
    init {
        add(12)
        add(13)
        add(30)
    }
}
