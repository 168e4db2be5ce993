/*
 * Supplies a new Handler on each call, bound to the caller's Looper.
 */
package app.measure.fragment

import android.os.Handler

internal object HandlerInitializer : (() -> Handler) {
    override fun invoke(): Handler {
        return Handler()
    }
}
