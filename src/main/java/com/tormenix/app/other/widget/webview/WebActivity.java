/*
 * Shows one web page in a WebView, with an optional title bar and a progress dialog while pages
 * load. Callers build the Intent with createIntent, which carries the URL and the title flag.
 * initWebView reads those extras, configures the bound WebView, installs the clients and loads the
 * URL. The lifecycle overrides pause, resume and destroy that same WebView. A custom WebViewClient
 * keeps every link inside the view, closes the activity on a special back link, and asks the user
 * before continuing past a certificate error.
 */
package com.tormenix.app.other.widget.webview;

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

import com.tormenix.app.R;

import java.util.Locale;

import dialog.ButtonDialog;
import dialog.TipDialog;

import activity.BaseBindingActivity;

import databinding.WebViewActivityBinding;

import utils.LocaleUtils;

import logging.LogUtils;

public class WebActivity extends BaseBindingActivity<WebViewActivityBinding> {

    /**
     * Created in initWebView, shown on each page start and dismissed on each page finish and in
     * onDestroy.
     */
    ProgressDialog progressDialog;
    WebView webView;


    /**
     * The extra keys here must match the ones initWebView reads: "key_web_url" for the page and
     * "KEY_SHOW_TITLE" for the title bar.
     */
    public static Intent createIntent(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY_SHOW_TITLE", showTitle).putExtra("key_web_url", url);
        return intent;
    }

    public static Intent newIntent(Context context, String url, boolean showTitle) {
        return createIntent(context, url, showTitle);
    }

    /**
     * Re-applies the locale of the new configuration to the resources.
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.logInfo(getClass().getSimpleName(), "onConfigurationChanged:" + newConfig.locale.getLanguage());
        super.onConfigurationChanged(newConfig);

        // When no locale can be read from the configuration, the resources keep their current
        // locale.
        Locale locale = LocaleUtils.getLocale(newConfig);
        if (locale != null) {
            LocaleUtils.setLocale(getResources(), locale);
        }


    }

    @Override
    protected void onDestroy() {
        // The null check covers onDestroy running before initWebView has created the dialog;
        // dismissing a showing dialog keeps its window from leaking with the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (getBinding() != null) {
            // destroy releases the WebView's internal resources, so it must come last, after pause
            // and before the activity is gone.
            getBinding().webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getBinding().webView.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, which is why onResume must call resumeTimers.
        getBinding().webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().webView.resumeTimers();
        getBinding().webView.onResume();
    }

    @Override
    protected void updateTitleBar() {
        // The title is only set when the bar is visible, that is when KEY_SHOW_TITLE was true or
        // absent.
        if (getTitleBar().getVisibility() == View.VISIBLE) {
            getTitleBar().setTitle(getIntent().getStringExtra("key_title_text"));
        }
    }

    @Override
    protected void initWebView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.HistoryViewController_loading));
        String url = getIntent().getStringExtra("key_web_url");
        // A missing extra defaults to true, so the title bar shows unless a caller asks to hide
        // it.
        boolean showTitle = getIntent().getBooleanExtra("KEY_SHOW_TITLE", true);
        getTitleBar().setVisibility(showTitle ? View.VISIBLE : View.GONE);
        WebSettings settings = getBinding().webView.getSettings();
        settings.setSaveFormData(false);
        settings.setSupportZoom(true);
        // Cached content is used even when expired, and the network is used only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Link that closes this page when the web content navigates to it
        final String backUrl = new StringBuffer()
                .append(getString(R.string.app_name).toLowerCase())
                .append("://center.help/back").toString();

        // The chrome client's onJsAlert returns false, so the WebView keeps its default alert
        // handling.
        getBinding().webView.setWebChromeClient(new AlertChromeClient());
        getBinding().webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (getTitleBar().getVisibility() == View.VISIBLE) {
                    getTitleBar().hideProgress();
                }
                progressDialog.dismiss();
                // Switches the view to a hardware layer once a page has loaded.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (getTitleBar().getVisibility() == View.VISIBLE) {
                    getTitleBar().showProgress();
                }

                progressDialog.show();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancel cancels the load and closes the page; confirm lets the load continue.
                new TipDialog.Builder()
                        .setMessage(getResources().getString(R.string.ssl_certificate_fail))
                        .setButtons(getResources().getString(R.string.cancel), getResources().getString(R.string.sure))
                        .setButtonClickListener(new ButtonDialog.ButtonClickListener() {
                            @Override
                            public void onCancelClick() {
                                handler.cancel();
                                finish();
                            }

                            @Override
                            public void onConfirmClick() {
                                handler.proceed();
                            }
                        }).setContext(WebActivity.this).build().show();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The whole URL must match, ignoring case, so a back link with a query string or
                // trailing slash is loaded like any other page.
                if (url != null && url.equalsIgnoreCase(backUrl)) {
                    finish();
                    return true;
                } else {
                    // Loading the URL here and returning true keeps each navigation inside this
                    // WebView instead of handing it to another app.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        getBinding().webView.loadUrl(url);
    }

    @Override
    public void initBinding() {
        // Every other method reaches the WebView through getBinding, so this inflation must happen
        // before initWebView and the lifecycle callbacks use it.
        setBinding(WebViewActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_activity;
    }


    class AlertChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.logDebug("hk", "url:" + url);
            return false;
        }
    }
}
