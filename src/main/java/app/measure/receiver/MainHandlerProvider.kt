/*
 * Each call builds a new Handler on the main looper, so posted work runs on the UI thread.
 */
package app.measure.receiver

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
