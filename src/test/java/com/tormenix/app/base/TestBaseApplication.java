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
        StandIn.server();
        super.onCreate();
    }
}
