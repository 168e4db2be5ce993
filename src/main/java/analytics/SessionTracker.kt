package analytics

import android.os.SystemClock
import logging.AppLog

/**
 * Times the main screen's signed-in session, from start (the user is set up) to stop (the screen
 * ends), and logs its length. Stop without start logs nothing.
 */
class SessionTracker {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt == 0L) return
        AppLog.d("SessionTracker", "session length: " + (SystemClock.elapsedRealtime() - startedAt) / 1000 + " s")
        startedAt = 0L
    }
}
