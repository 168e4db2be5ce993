/*
 * Shows one web page in a WebView, with an optional title bar and a progress dialog while pages
 * load. newIntent packs the URL and the title flag; initViews reads them, configures the WebView
 * and its two clients, then loads the URL. Links routed through shouldOverrideUrlLoading stay in
 * the same view, and navigating to a back address built from the app name closes the activity. The
 * lifecycle overrides pause and resume the WebView along with the activity, and onDestroy releases
 * the dialog and the WebView.
 */
package com.torravel.foreign.other.widget.webview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.domain.utils.locale.LocaleUtil;
import com.torravel.foreign.domain.utils.log.LogUtil;
import com.dravanex.tormenix.R;

import java.util.Locale;

public class WebActivity extends BaseActivity {


    @Bind(R.id.webView)
    WebView webView;
    ProgressDialog progressDialog;

    /**
     * Only the show-title flag and the URL are stored here. The title is read from key_title_text,
     * which this builder never sets, so a caller that wants a title must add that extra itself.
     */
    public static Intent newIntent(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY_SHOW_TITLE", showTitle).putExtra("key_web_url", url);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.web_view_activity;
    }

    @Override
    protected void initViews() {
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.HistoryViewController_loading));
        String title = getIntent().getStringExtra("key_title_text");
        String webUrl = getIntent().getStringExtra("key_web_url");
        // A missing flag defaults to true, so the bar is shown unless the caller passed false.
        if (getIntent().getBooleanExtra("KEY_SHOW_TITLE", true)) {
            getTitleBar().setVisibility(View.VISIBLE);
        } else {
            getTitleBar().setVisibility(View.GONE);
        }

        if (getTitleBar().getVisibility() == View.VISIBLE) {
            getTitleBar().setTitle(title);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        // A cached copy is used whenever one exists, even if it is stale; the network is used only
        // when there is no cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        StringBuffer backUrl=new StringBuffer();
        backUrl.append(getString(R.string.app_name).toLowerCase()).append("://center.help/back");
        webView.setWebChromeClient(new JsAlertChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match ignores case, and backUrl + "" turns the buffer into a String. Both
                // branches return true, so the WebView never handles these navigations itself;
                // every other URL is loaded into this same view.
                if(url!=null&&url.equalsIgnoreCase(backUrl+"")){
                    finish();
                    return  true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (getTitleBar().getVisibility() == View.VISIBLE) {
                    getTitleBar().showLoading();
                }
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (getTitleBar().getVisibility() == View.VISIBLE) {
                    getTitleBar().hideLoading();
                }
                progressDialog.dismiss();
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(webUrl);
    }

    class JsAlertChromeClient extends WebChromeClient{

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.logWithTag("hk", "url:" + url);
            // Returning false lets the WebView show its default alert dialog once the URL has been
            // logged.
            return false;
        }
    }

    @Override
    protected void updateTitle() {
        if (getTitleBar().getVisibility() == View.VISIBLE) {
            getTitleBar().setTitle(getPageTitle());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers stops the JavaScript and layout timers of every WebView in the process, not
        // only this one, so onResume must call resumeTimers to restart them.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.log(new Object[]{getClass().getSimpleName(), "onConfigurationChanged:" + newConfig.locale.getLanguage()});
        super.onConfigurationChanged(newConfig);
        Locale locale = LocaleUtil.getLocale(newConfig);
        if (locale != null) {
            LocaleUtil.updateLocale(getResources(), locale);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away so that it does not leak, and the
        // WebView is destroyed before super.onDestroy().
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
