/*
 * Closes a possibly null Closeable. If a cause is given, any failure from close is added to it as
 * suppressed; otherwise the failure propagates.
 */
package resource

import java.io.Closeable

/**
 *
 * 辅助托管资源释放, @see [Closeable]
 *
 */

inline fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
