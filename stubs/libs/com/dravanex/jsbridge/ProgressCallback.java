// Stand-in for the missing parts of the vendor's jsbridge library (com.dravanex.jsbridge).
// Written from the app's callers.
package com.dravanex.jsbridge;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/** What QNJsbridge tells the page's host about loading. */
public interface ProgressCallback {
    void onStartLoad();
    void onProgress(int progress);
    void onTitle(String title);
    void onPageFinished();
    void onReceivedError(WebView view);
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
}
