/*
 * Exposes PendingIntent.FLAG_IMMUTABLE as a static method that Java code can call.
 */
package utils

import android.app.PendingIntent

object PendingIntentFlags {
    @JvmStatic
    fun immutableFlag(): Int = PendingIntent.FLAG_IMMUTABLE
}
