// Stand-in for the jsbridge library (com.apkfuns.jsbridge), which no registry here serves.
// Written from the app's callers: a WebView bridge over prompt() that calls @JSBridgeMethod methods.
package com.apkfuns.jsbridge.module;

/** A function of the page; apply calls it with the arguments turned into JS values. */
public abstract class JBCallback {
    public abstract void apply(Object... args);
}
