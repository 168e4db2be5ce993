package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The threads results are delivered on: the main (UI) thread, or the I/O pool. */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** The background scheduler for blocking work such as requests (the shared I/O pool). */
    public static Scheduler scheduler() {
        return Schedulers.io();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
