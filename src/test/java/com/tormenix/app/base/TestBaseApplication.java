package com.tormenix.app.base;

import com.tormenix.app.StandIn;

import prefs.SpStore;

/**
 * The application under Robolectric (which picks Test&lt;Name&gt; beside the manifest's class): each test
 * is a new process for the app, so the preference store made by the previous one is dropped, and the
 * app's server setting points at the stand-in before the app starts.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SpStore.instance = null;
        try { // FileProvider keeps each authority's roots (the previous test's directories) in a static map
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandIn.server();
        preferences.AppPreferences.instance = null;
        super.onCreate();
    }
}
