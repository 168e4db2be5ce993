/*
 * Single-method callback that hands one boolean result back to its caller.
 */
package app.callback

interface BooleanCallback {
    fun onResult(enabled: Boolean)
}
