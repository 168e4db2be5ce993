// Stand-in for the jsbridge library (com.apkfuns.jsbridge), which no registry here serves.
// Written from the app's callers: a WebView bridge over prompt() that calls @JSBridgeMethod methods.
package com.apkfuns.jsbridge.module;

import org.json.JSONArray;

/** An array passed by the page. */
public class JBArray {
    private final JSONArray mJson;

    public JBArray(JSONArray json) { mJson = json == null ? new JSONArray() : json; }

    public int size() { return mJson.length(); }

    public String getString(int index) { return mJson.optString(index, null); }

    @Override
    public String toString() { return mJson.toString(); }
}
