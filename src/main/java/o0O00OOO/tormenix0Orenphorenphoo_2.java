package o0O00OOO;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The Android schedulers of the app's Rx core.
 */
public final class tormenix0Orenphorenphoo_2 {
    private tormenix0Orenphorenphoo_2() {
    }

    /**
     * The main (UI) thread.
     */
    public static Scheduler tormenix0Orenphorenphoo() {
        return AndroidSchedulers.mainThread();
    }
}
