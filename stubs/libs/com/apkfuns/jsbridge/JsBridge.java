// Stand-in for the jsbridge library (com.apkfuns.jsbridge), which no registry here serves.
// Written from the app's callers: a WebView bridge over prompt() that calls @JSBridgeMethod methods.
package com.apkfuns.jsbridge;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Puts an object named after the protocol into the page. Each @JSBridgeMethod of a module becomes
 * a function on it (static modules directly, others under their module name) that returns a
 * Promise. A call reaches Java as prompt("protocol:" + JSON) with the module, method, params and
 * the ids of resolve/reject; functions inside params are passed as callback ids too.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";

    /** The modules by name; static modules all go under "", their methods side by side. */
    private final Map<String, List<JsModule>> mModules = new LinkedHashMap<>();
    private final String mProtocol;
    private WebView mWebView;

    private JsBridge(JsModule... modules) {
        mProtocol = JsBridgeConfig.getSetting().getProtocol();
        for (Class<? extends JsModule> c : JsBridgeConfig.getSetting().getDefaultModules()) {
            try {
                add(c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create default module " + c.getName(), e);
            }
        }
        for (JsModule m : modules) if (m != null) add(m);
    }

    public static JsBridge loadModule(JsModule... modules) { return new JsBridge(modules); }

    private void add(JsModule module) {
        mModules.computeIfAbsent(module.getModuleName(), k -> new ArrayList<>()).add(module);
    }

    private static boolean isBridgeMethod(Method m) { return m.isAnnotationPresent(JSBridgeMethod.class); }

    /** Runs the bridge script in the page; call it again after each page load. */
    public void injectJs(WebView webView) {
        mWebView = webView;
        StringBuilder js = new StringBuilder();
        js.append("(function(){var P='").append(mProtocol).append("';")
          .append("var b=window[P]=window[P]||{};var cbs=b.__cbs=b.__cbs||{};b.__seq=b.__seq||0;")
          .append("function reg(f){var id='cb'+(++b.__seq);cbs[id]=f;return id;}")
          .append("function conv(v){if(typeof v==='function')return reg(v);")
          .append("if(v&&typeof v==='object'){var o=Array.isArray(v)?[]:{};for(var k in v)o[k]=conv(v[k]);return o;}return v;}")
          .append("function call(m,n,p){return new Promise(function(res,rej){")
          .append("prompt(P+':'+JSON.stringify({module:m,method:n,params:conv(p||{}),resolve:reg(res),reject:reg(rej)}));});}")
          .append("b.__invoke=function(id,args){var f=cbs[id];if(f)f.apply(null,args);};")
          .append("function def(o,m,n){o[n]=function(p){return call(m,n,p);};}");
        for (Map.Entry<String, List<JsModule>> e : mModules.entrySet()) {
            String name = e.getKey();
            String target = "b";
            if (!name.isEmpty()) {
                target = "b['" + name + "']";
                js.append(target).append("=").append(target).append("||{};");
            }
            for (JsModule module : e.getValue()) {
                module.attach(webView.getContext(), webView);
                for (Method m : module.getClass().getMethods()) {
                    if (isBridgeMethod(m)) {
                        js.append("def(").append(target).append(",'").append(name).append("','")
                          .append(m.getName()).append("');");
                    }
                }
            }
        }
        js.append("})();");
        if (JsBridgeConfig.getSetting().isDebug()) Log.d(TAG, "inject " + mModules.keySet());
        webView.evaluateJavascript(js.toString(), null);
    }

    /** Handles a prompt() message of this bridge; other messages return false. */
    public boolean callJsPrompt(String message, JsPromptResult result) {
        String prefix = mProtocol + ":";
        if (message == null || !message.startsWith(prefix)) return false;
        JBCallback reject = null;
        try {
            JSONObject call = new JSONObject(message.substring(prefix.length()));
            if (JsBridgeConfig.getSetting().isDebug()) Log.d(TAG, "call " + call);
            JBMap params = new JBMap(call.optJSONObject("params"), this);
            JBCallback resolve = callback(call.optString("resolve"));
            reject = callback(call.optString("reject"));
            JsModule module = null;
            Method method = null;
            for (JsModule m : mModules.getOrDefault(call.optString("module"), new ArrayList<>())) {
                method = find(m, call.optString("method"));
                if (method != null) {
                    module = m;
                    break;
                }
            }
            if (method == null) {
                reject.apply("no method " + call.optString("module") + "." + call.optString("method"));
            } else {
                Object[] all = {params, resolve, reject};
                Object[] args = new Object[method.getParameterTypes().length];
                System.arraycopy(all, 0, args, 0, Math.min(args.length, all.length));
                method.invoke(module, args);
            }
        } catch (InvocationTargetException e) {
            Log.e(TAG, "bridge method failed", e.getCause());
            if (reject != null) reject.apply(String.valueOf(e.getCause()));
        } catch (Exception e) {
            Log.e(TAG, "bad bridge call " + message, e);
            if (reject != null) reject.apply(String.valueOf(e));
        }
        result.confirm("");
        return true;
    }

    private static Method find(JsModule module, String name) {
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(name) && isBridgeMethod(m)) return m;
        }
        return null;
    }

    /** A callback that calls the page's function registered under id. */
    public JBCallback callback(final String id) {
        return new JBCallback() {
            @Override
            public void apply(Object... args) {
                final StringBuilder js = new StringBuilder("window['").append(mProtocol)
                        .append("'].__invoke(").append(JSONObject.quote(id)).append(",[");
                for (int i = 0; args != null && i < args.length; i++) {
                    if (i > 0) js.append(',');
                    js.append(toJs(args[i]));
                }
                js.append("]);");
                final WebView view = mWebView;
                if (view != null) view.post(() -> view.evaluateJavascript(js.toString(), null));
            }
        };
    }

    private static String toJs(Object v) {
        if (v == null) return "null";
        if (v instanceof Number || v instanceof Boolean) return String.valueOf(v);
        if (v instanceof String) return JSONObject.quote((String) v);
        if (v instanceof JBMap) return v.toString();
        String text = v.toString();
        String cls = v.getClass().getName();
        // JSON values from org.json and gson are written as they are
        if (cls.startsWith("org.json.") || cls.startsWith("com.google.gson.")) return text;
        return JSONObject.quote(text);
    }
}
