package o0O0O0o;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The background schedulers of the app's Rx core.
 */
public final class tormenixOrenpho00o_2 {
    private tormenixOrenpho00o_2() {
    }

    /**
     * The shared I/O pool, for blocking work such as uploads.
     */
    public static Scheduler tormenixOrenpho00o0() {
        return Schedulers.io();
    }
}
