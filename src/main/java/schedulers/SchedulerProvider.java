package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The schedulers screens hand to observeOn.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    /**
     * The Android main (UI) thread.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
