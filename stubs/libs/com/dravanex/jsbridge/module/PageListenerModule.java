// Stand-in for the missing parts of the vendor's jsbridge library (com.dravanex.jsbridge).
// Written from the app's callers.
package com.dravanex.jsbridge.module;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

/**
 * Page calls under "page": the page gives onShow/onHide callbacks, called when the window showing
 * the page gains or loses focus. Registered by QNJsbridge as a default module.
 */
public class PageListenerModule extends JsModule {
    private JBCallback onShow;
    private JBCallback onHide;
    private final ViewTreeObserver.OnWindowFocusChangeListener focus = hasFocus -> {
        JBCallback cb = hasFocus ? onShow : onHide;
        if (cb != null) cb.apply();
    };

    @Override
    public String getModuleName() { return "page"; }

    @Override
    public void attach(Context context, WebView webView) {
        if (mWebView != null) mWebView.getViewTreeObserver().removeOnWindowFocusChangeListener(focus);
        super.attach(context, webView);
        webView.getViewTreeObserver().addOnWindowFocusChangeListener(focus);
    }

    @JSBridgeMethod
    public void setPageListener(JBMap params, JBCallback resolve, JBCallback reject) {
        onShow = params.getCallback("onShow");
        onHide = params.getCallback("onHide");
        responseOK(resolve);
    }
}
