/*
 * Wires a WebView to page JavaScript through a JsBridge, using the protocol name "QNBridge". The
 * constructor stores the view and callback, creates an `EventModule`, and then `init` registers
 * that module's receiver, merges it in front of the caller's modules, and installs the chrome and
 * view clients. Calls from the page arrive through `onJsPrompt`. The bridge script is injected
 * when a page finishes, at most once per URL ignoring any fragment. Load progress, title, start,
 * finish and errors are forwarded to the optional `ProgressCallback`. `destroy` undoes the
 * receiver registration and resets the injection state.
 */
package com.dravanex.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apkfuns.jsbridge.JsBridge;
import com.apkfuns.jsbridge.JsBridgeConfig;
import com.apkfuns.jsbridge.module.JsModule;
import com.dravanex.jsbridge.module.EventModule;
import com.dravanex.jsbridge.module.PageListenerModule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QNJsbridge {
    /**
     * JSBridge实例
     */
    private JsBridge jsBridge;
    /**
     * 事件模块
     */
    private EventModule eventModule;
    /**
     * 标识是否已注入js，避免同一页面重复注入
     */
    private boolean hasInjectJsbridge = false;

    /**
     * 原始url
     */
    private String originUrl = "";

    /**
     * 存储webView的引用
     */
    private WebView webView;

    /**
     * The overrides read `jsBridge` and `progressCallback` only when WebView invokes them. This
     * lets the field be initialised before the constructor assigns those two.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            // When the bridge reports that it handled the prompt, returning true stops WebView
            // from showing a dialog. Other prompts fall through to the default behaviour.
            if (jsBridge.callJsPrompt(message, result)) {
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * 获得网页的进度
         * @param view
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d("hdr", "进度条:" + newProgress);
            // The callback is optional, so a null callback simply skips the notification.
            if (progressCallback != null) {
                progressCallback.onProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d("onReceivedTitle", title);
            if (progressCallback != null) {
                progressCallback.onTitle(title);
            }
        }
    };

    /**
     * 页面加载完成回调
     */
    private ProgressCallback progressCallback;

    /**
     * @param webView          WebView实例
     * @param progressCallback 页面加载回调
     * @param modules          JsModule模式，可以传入多个
     */
    public QNJsbridge(WebView webView, ProgressCallback progressCallback, JsModule... modules) {
        // `eventModule` must exist before `init` runs, because `init` registers its receiver and
        // places it in the module array.
        this.webView = webView;
        this.progressCallback = progressCallback;
        eventModule = new EventModule(webView.getContext());
        init(modules);
    }

    private void init(JsModule... modules) {
        // 注册事件广播, destroy时需要取消
        eventModule.registerReceiver();
        // 设置Bridge调用协议, 请和HTML使用一致.
        JsBridgeConfig.getSetting().setProtocol("QNBridge")
                // 设置日志模式
                .debugMode(true)
                // 注册页面事件监听类
                .registerDefaultModule(PageListenerModule.class);

        // The event module always takes index 0, followed by the caller's modules. Two passed
        // modules give an array of three, and zero modules give an array holding only
        // `eventModule`.
        JsModule[] allModules = new JsModule[modules.length + 1];
        System.arraycopy(modules, 0, allModules, 1, modules.length);
        allModules[0] = eventModule;


        // 新建JsBridge实例对象, 注册相应JsModule, 这里默认注册了PageListenerModule(由setting.registerDefaultModule(PageListenerModule.class)确定)
        jsBridge = JsBridge.loadModule(allModules);

        // The chrome client is installed only after `jsBridge` is assigned, since its prompt
        // handler dereferences it.
        webView.setWebChromeClient(chromeClient);
        WebView.setWebContentsDebuggingEnabled(true);
        WebSettings settings = webView.getSettings();
        //设置webView支持javascript
        settings.setJavaScriptEnabled(true);
        //设置支持viewport
        settings.setUseWideViewPort(true);
        //设置以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        //禁止file协议页面跨域访问
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置支持缩放
        settings.setSupportZoom(true);
        //设置支持原生缩放
        settings.setBuiltInZoomControls(true);
        //不显示缩放按钮
        settings.setDisplayZoomControls(false);

        //提高渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //允许存储
        settings.setDomStorageEnabled(true);
        //允许数据库
        settings.setDatabaseEnabled(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //允许图片加载
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.getUserAgentString();

        webView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载完成时注入js，同一页面(忽略#之后部分)只注入一次
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The first finished page always injects. Later pages inject only if their part
                // before '#' differs. Going from `a.html#x` to `a.html#y` takes the else branch.
                if (!hasInjectJsbridge || needInjectJsbridge(originUrl, url)) {
                    hasInjectJsbridge = true;
                    originUrl = url;
                    jsBridge.injectJs(view);
                } else {
                    // Returning here also suppresses `onPageFinished` on the callback, so
                    // fragment-only navigations produce no finish event.
                    return;
                }
                if (progressCallback != null) {
                    progressCallback.onPageFinished();
                }
            }

            /**
             * 页面开始加载
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressCallback != null) {
                    progressCallback.onStartLoad();
                }
            }

            //6.0以下执行
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (progressCallback != null) {
                    progressCallback.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the page triggers is handed to the system as `ACTION_VIEW`.
                // Returning true means this WebView never loads that URL itself.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Starting an activity from a non-Activity context requires
                // `FLAG_ACTIVITY_NEW_TASK`.
                if (!(webView.getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    webView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            //6.0以上执行
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document are reported. Errors on sub-resources such as
                // images are ignored.
                if (progressCallback != null && request.isForMainFrame()) {
                    progressCallback.onReceivedError(view);
                }
            }
        });
    }

    /**
     * 根据url判断是否需要注入js
     *
     * @param originUrl
     * @param newUrl
     * @return
     */
    private boolean needInjectJsbridge(String originUrl, String newUrl) {
        try {
            // Returns false only when both URLs contain '#' and their prefixes before the first
            // '#' are equal. `p.html#a` vs `p.html#b` gives false, while `p.html` vs `p.html#b` or
            // a reload of `p.html` gives true. Any exception, such as a null URL, also yields
            // true.
            Pattern p = Pattern.compile("#");
            Matcher oldMatcher = p.matcher(originUrl);
            Matcher newMatcher = p.matcher(newUrl);
            if (oldMatcher.find() && newMatcher.find()) {
                String oldSub = originUrl.substring(0, oldMatcher.start());
                String newSub = newUrl.substring(0, newMatcher.start());
                return !oldSub.equals(newSub);
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public void destroy() {
        // The receiver registered in `init` is released here. Resetting the flag and URL makes any
        // later page inject afresh, and the WebView is destroyed, so it cannot be reused.
        eventModule.unregisterReceiver();
        originUrl = "";
        hasInjectJsbridge = false;
        webView.destroy();
    }

    /**
     * Passing false forces the bridge script to be injected again on the next finished page.
     */
    public void setHasInjectJsbridge(boolean hasInjectJsbridge) {
        this.hasInjectJsbridge = hasInjectJsbridge;
    }
}
