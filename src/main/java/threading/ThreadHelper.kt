package threading

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The two threads Rx work is moved between: the shared I/O pool for requests and database work,
 * and the main (UI) thread for delivering results to views.
 */
object ThreadHelper {
    @JvmStatic
    val ioThread: Scheduler
        get() = Schedulers.io()

    /** The scheduler background work is subscribed on: the I/O pool. */
    @JvmStatic
    fun workScheduler(): Scheduler = ioThread

    @JvmField
    val uiThread = MainThread

    object MainThread {
        private val handler by lazy { Handler(Looper.getMainLooper()) }

        /** Runs each task by posting it to the main looper. */
        val scheduler: Scheduler by lazy { Schedulers.from { task -> handler.post(task) } }
    }
}
