// Stand-in for the jsbridge library (com.apkfuns.jsbridge), which no registry here serves.
// Written from the app's callers: a WebView bridge over prompt() that calls @JSBridgeMethod methods.
package com.apkfuns.jsbridge;

import com.apkfuns.jsbridge.module.JsModule;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settings shared by every bridge: the name of the JS object, logging, and modules every bridge gets. */
public class JsBridgeConfig {
    private static final JsBridgeConfig SETTING = new JsBridgeConfig();

    private String mProtocol = "JsBridge";
    private boolean mDebug;
    private final List<Class<? extends JsModule>> mDefaultModules = new ArrayList<>();

    public static JsBridgeConfig getSetting() { return SETTING; }

    public JsBridgeConfig setProtocol(String protocol) {
        mProtocol = protocol;
        return this;
    }

    public String getProtocol() { return mProtocol; }

    public JsBridgeConfig debugMode(boolean debug) {
        mDebug = debug;
        return this;
    }

    public boolean isDebug() { return mDebug; }

    @SafeVarargs
    public final JsBridgeConfig registerDefaultModule(Class<? extends JsModule>... modules) {
        for (Class<? extends JsModule> m : Arrays.asList(modules)) {
            if (!mDefaultModules.contains(m)) mDefaultModules.add(m);
        }
        return this;
    }

    public List<Class<? extends JsModule>> getDefaultModules() { return mDefaultModules; }
}
