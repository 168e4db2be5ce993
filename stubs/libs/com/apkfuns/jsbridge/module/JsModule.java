// Stand-in for the jsbridge library (com.apkfuns.jsbridge), which no registry here serves.
// Written from the app's callers: a WebView bridge over prompt() that calls @JSBridgeMethod methods.
package com.apkfuns.jsbridge.module;

import android.content.Context;
import android.webkit.WebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group of @JSBridgeMethod methods, reached from the page under getModuleName(). The bridge
 * gives it the page's context and WebView when it injects itself. Answers to the page are
 * {"code":0,"data":...} for success and {"code":N} for an error.
 */
public abstract class JsModule {
    protected Context mContext;
    protected WebView mWebView;

    public abstract String getModuleName();

    public Context getContext() { return mContext; }

    public void attach(Context context, WebView webView) {
        if (mContext == null) mContext = context;
        mWebView = webView;
    }

    protected void responseOK(JBCallback callback) { responseOK(callback, null); }

    protected void responseOK(JBCallback callback, Object data) {
        if (callback == null) return;
        try {
            JSONObject answer = new JSONObject().put("code", 0);
            if (data != null) answer.put("data", isJson(data) ? data : new JSONObject(data.toString()));
            callback.apply(answer);
        } catch (JSONException e) {
            callback.apply(answerError(0, String.valueOf(data)));
        }
    }

    /** A value the answer carries as it is (other objects, e.g. gson's, are read from their JSON text). */
    private static boolean isJson(Object data) {
        return data instanceof String || data instanceof Number || data instanceof Boolean
                || data instanceof JSONObject || data instanceof JSONArray;
    }

    protected void responseError(JBCallback callback, int code) {
        if (callback != null) callback.apply(answerError(code, null));
    }

    private static JSONObject answerError(int code, String data) {
        try {
            JSONObject answer = new JSONObject().put("code", code);
            if (data != null) answer.put("data", data);
            return answer;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
