// Stand-in for the jsbridge library (com.apkfuns.jsbridge), which no registry here serves.
// Written from the app's callers: a WebView bridge over prompt() that calls @JSBridgeMethod methods.
package com.apkfuns.jsbridge.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a module method the page can call. Its parameters are (JBMap params, JBCallback resolve, JBCallback reject). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSBridgeMethod {
}
