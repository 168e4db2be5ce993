// Stand-in for the jsbridge library (com.apkfuns.jsbridge), which no registry here serves.
// Written from the app's callers: a WebView bridge over prompt() that calls @JSBridgeMethod methods.
package com.apkfuns.jsbridge.module;

/** A module whose methods sit directly on the bridge object, with no module name. */
public abstract class JsStaticModule extends JsModule {
    @Override
    public final String getModuleName() { return ""; }
}
