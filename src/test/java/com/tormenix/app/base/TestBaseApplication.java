package com.tormenix.app.base;

import com.tormenix.app.StandIn;

import prefs.SpStore;

/**
 * The application under Robolectric (which picks Test&lt;Name&gt; beside the manifest's class): each test
 * is a new process for the app, so the screens, preference stores and file roots left by the previous
 * one are dropped, and the app's server setting points at the stand-in before the app starts.
 */
public class TestBaseApplication extends BaseApplication {
    /** The screens the previous test left open: their scans and links end with that process. */
    private static final java.util.List<android.app.Activity> OPEN = new java.util.ArrayList<>();

    @Override
    public void onCreate() {
        for (android.app.Activity screen : new java.util.ArrayList<>(OPEN)) {
            android.app.Instrumentation run = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            try {
                run.callActivityOnPause(screen);
                run.callActivityOnStop(screen);
                run.callActivityOnDestroy(screen);
            } catch (RuntimeException gone) { // what the screen held went with the previous test's application
            }
        }
        OPEN.clear();
        wsp.WspManager.getInstance().disconnect(); // and the Wi-Fi scale link the previous test left
        // the previous test's server calls end under its session (with none, the server answers 40302: a logout in this
        // test); then what it still has queued on the Rx schedulers goes
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() - StandIn.server().lastCall < 300 && System.currentTimeMillis() < end; ) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        SpStore.instance = null;
        session.SessionHolder.clear(); // the previous test's session (kept in memory, beside its preferences)
        org.robolectric.util.ReflectionHelpers.setField(user.User.EMPTY, "session", null); // and the one BaseActivity's check loaded
        try { // FileProvider keeps each authority's roots (the previous test's directories) in a static map
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // the in-app broadcasts the previous test sent and did not see delivered
            java.lang.reflect.Field pending = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mPendingBroadcasts");
            pending.setAccessible(true);
            ((java.util.List<?>) pending.get(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this))).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandIn.pointTheAppAtIt();
        preferences.AppPreferences.instance = null;
        org.robolectric.util.ReflectionHelpers.setStaticField(alarm.AlarmScheduler.class, "instance", null); // it keeps the previous test's alarm service
        promotion.PromotionChecker.setNeedCheck(true); // the weight page's once-a-run promotion check
        migration.MigrationPopupManager.INSTANCE.setPopupShown(false);
        super.onCreate();
        // the Fitbit manager (a process-wide object) keeps the preference store it was made with
        org.robolectric.util.ReflectionHelpers.setField(app.fitbit.FitbitManager.INSTANCE, "spHelper", SpStore.getInstance());
        // and the girth sync its user repository, whose users table is the previous test's
        Object girthUsers = org.robolectric.util.ReflectionHelpers.callInstanceMethod(girth.GirthMeasuredDataHelper.INSTANCE, "getUserRepository");
        org.robolectric.util.ReflectionHelpers.setField(girthUsers, "userDao", database.DatabaseHolder.Instance.getUserDao());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { OPEN.add(a); }
            @Override public void onActivityStarted(android.app.Activity a) { }
            @Override public void onActivityResumed(android.app.Activity a) { }
            @Override public void onActivityPaused(android.app.Activity a) { }
            @Override public void onActivityStopped(android.app.Activity a) { }
            @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(android.app.Activity a) { OPEN.remove(a); }
        });
    }
}
