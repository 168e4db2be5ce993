/*
 * Holds a single private on/off switch that setEnabled overwrites.
 */
package app.settings

object AppFlags {
    private var enabled = false

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
