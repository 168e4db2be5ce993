/*
 * Zero-argument action that does nothing, for places that require a callback.
 */
package app.measure.receiver

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
