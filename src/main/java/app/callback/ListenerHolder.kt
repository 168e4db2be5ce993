/*
 * Process-wide holder for one nullable BooleanCallback that callers set or clear.
 */
package app.callback

object ListenerHolder {
    var callback: BooleanCallback? = null
}
