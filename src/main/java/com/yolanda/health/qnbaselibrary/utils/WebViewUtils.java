package com.yolanda.health.qnbaselibrary.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewUtils {

    private WebViewUtils() {
    }

    /**
     * Releases a WebView when its screen closes: detaches it from its parent, stops loading,
     * clears its history and destroys it. A null view is ignored.
     */
    public static void destroy(WebView webView) {
        if (webView == null) return;
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
