// Stand-in for the jsbridge library (com.apkfuns.jsbridge), which no registry here serves.
// Written from the app's callers: a WebView bridge over prompt() that calls @JSBridgeMethod methods.
package com.apkfuns.jsbridge.module;

import com.apkfuns.jsbridge.JsBridge;
import org.json.JSONObject;

/** The params object of a call. Missing numbers read as 0, missing strings as null. */
public class JBMap {
    private final JSONObject mJson;
    private final JsBridge mBridge;

    public JBMap(JSONObject json, JsBridge bridge) {
        mJson = json == null ? new JSONObject() : json;
        mBridge = bridge;
    }

    public String getString(String key) { return mJson.isNull(key) ? null : mJson.optString(key); }

    public int getInt(String key) { return mJson.optInt(key, 0); }

    /** The raw value: a JSONObject, JSONArray, String, Number or Boolean, or null. */
    public Object get(String key) { return mJson.isNull(key) ? null : mJson.opt(key); }

    public JBMap getJBMap(String key) { return new JBMap(mJson.optJSONObject(key), mBridge); }

    public JBArray getJBArray(String key) { return new JBArray(mJson.optJSONArray(key)); }

    /** A function passed in the params; null when there is none. */
    public JBCallback getCallback(String key) {
        String id = getString(key);
        return id == null || mBridge == null ? null : mBridge.callback(id);
    }

    @Override
    public String toString() { return mJson.toString(); }
}
