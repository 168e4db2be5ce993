/*
 * String list filled in its initializer with three fixed four-character codes.
 */
package app.measure.receiver

internal class ScaleModelCodes : ArrayList<String>() {
    init {
        add("04E4")
        add("04B9")
        add("0509")
    }
}
