package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app moves Rx work between: a background one for blocking work, and the main
 * thread for results.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    /**
     * The background scheduler for blocking work such as requests (the shared I/O pool).
     */
    public static Scheduler scheduler() {
        return Schedulers.io();
    }

    /**
     * The Android main (UI) thread.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
