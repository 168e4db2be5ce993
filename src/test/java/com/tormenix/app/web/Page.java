package com.tormenix.app.web;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.h5.view.activity.Html5Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays what Robolectric's WebView can't: the page. load fetches the URL the app gave the WebView (from this
 * machine) and tells the WebView's clients it started and finished, as the engine would; call hands the
 * bridge the message a page's call sends (the prompt of the bridge's script, "QNBridge:{module, method,
 * params, resolve, reject}") through the WebView's chrome client, and returns what the bridge sends back.
 */
public final class Page {
    private static final Pattern ANSWER = Pattern.compile("__invoke\\(\"([^\"]+)\",(.*)\\);$", Pattern.DOTALL);
    private static int seq;

    /** What went back to the page: the callback called (resolve or reject) and its first argument. */
    public static final class Answer {
        public final boolean resolved;
        public final Object value;

        Answer(boolean resolved, Object value) {
            this.resolved = resolved;
            this.value = value;
        }

        /** The answer's data ({"code":0,"data":...}); fails on a rejection or an error code. */
        public Object data() throws JSONException {
            if (!resolved || !(value instanceof JSONObject) || ((JSONObject) value).optInt("code", -1) != 0) {
                throw new AssertionError("the page got " + this);
            }
            return ((JSONObject) value).opt("data");
        }

        @Override
        public String toString() {
            return (resolved ? "resolve " : "reject ") + value;
        }
    }

    /** The shown WebView under root (the deepest first found), or null. */
    public static WebView find(View root) {
        if (!root.isShown()) return null;
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the app's page screen (Html5Activity, by its intent factory) on url and loads the page. */
    public static WebView open(String url) throws IOException {
        Activity screen = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.Companion.newIntent(RuntimeEnvironment.getApplication(), url, false, "", true)).setup().get();
        WebView view = screen.findViewById(R.id.webViewRl);
        load(view);
        return view;
    }

    /** Loads the WebView's last URL: fetches it, plays the engine's load callbacks; returns the page's HTML. */
    public static String load(WebView view) throws IOException {
        ShadowWebView shadow = Shadows.shadowOf(view);
        String url = shadow.getLastLoadedUrl();
        if (url == null) throw new IOException("the WebView was given no URL");
        String html = fetch(url);
        shadow.getWebViewClient().onPageStarted(view, url, null);
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (title.find()) shadow.getWebChromeClient().onReceivedTitle(view, title.group(1));
        shadow.getWebViewClient().onPageFinished(view, url);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return html;
    }

    /** GETs url from this machine; the body of a 200 reply, else an IOException. */
    public static String fetch(String url) throws IOException {
        if (!url.startsWith("http://127.0.0.1") && !url.startsWith("http://localhost")) {
            throw new IOException("not on this machine: " + url);
        }
        // a page address with "//" after the host (a base ending in "/" joined with "/page") is sent with one "/":
        // the stand-in's JDK server would take "//page" for a host name
        HttpURLConnection http = (HttpURLConnection) new URL(url.replaceFirst("^(http://[^/]+)/+", "$1/")).openConnection();
        http.setConnectTimeout(3000);
        http.setReadTimeout(5000);
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } finally {
            http.disconnect();
        }
    }

    /**
     * Calls module.method (module "" for the app's modules, which sit on the bridge itself) with params, as a
     * page's script does, and waits for the answer; null when none comes.
     */
    public static Answer call(WebView view, String module, String method, JSONObject params) throws JSONException {
        ShadowWebView shadow = Shadows.shadowOf(view);
        String resolve = "cb" + (++seq);
        String reject = "cb" + (++seq);
        JSONObject message = new JSONObject().put("module", module).put("method", method)
                .put("params", params).put("resolve", resolve).put("reject", reject);
        shadow.getWebChromeClient().onJsPrompt(view, shadow.getLastLoadedUrl(), "QNBridge:" + message, "", promptResult());
        Answer[] answer = {null};
        try {
            StandIn.until(method + "'s answer", () -> {
                String js = shadow.getLastEvaluatedJavascript();
                Matcher m = js == null ? null : ANSWER.matcher(js);
                if (m == null || !m.find() || !(m.group(1).equals(resolve) || m.group(1).equals(reject))) return false;
                try {
                    JSONArray args = new JSONArray(m.group(2));
                    answer[0] = new Answer(m.group(1).equals(resolve), args.length() == 0 ? null : args.get(0));
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
                return true;
            });
        } catch (AssertionError none) {
            if (answer[0] == null && String.valueOf(none.getMessage()).startsWith("timed out")) return null;
            throw none;
        }
        return answer[0];
    }

    /** The prompt's result object the WebView hands the chrome client (its constructor is hidden). */
    private static JsPromptResult promptResult() {
        Class<?> receiver = ReflectionHelpers.loadClass(JsResult.class.getClassLoader(), "android.webkit.JsResult$ResultReceiver");
        Object ignore = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
        return ReflectionHelpers.callConstructor(JsPromptResult.class, ReflectionHelpers.ClassParameter.from(receiver, ignore));
    }

    private Page() {
    }
}
