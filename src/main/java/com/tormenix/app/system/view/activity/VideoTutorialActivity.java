/*
 * Shows a video tutorial web page in an embedded WebView under a title bar in the theme color,
 * covered by a loading dialog while the page loads. initData builds the dialog, configures the
 * WebView, installs both clients and then loads a fixed page. The WebViewClient shows the dialog
 * when a page starts, and the WebChromeClient hides it once progress reaches 70. onDestroy stops
 * and destroys the WebView and cancels the dialog.
 */
package com.tormenix.app.system.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tormenix.app.R;

import activity.BaseBindingActivity;

import databinding.VideoTutorialBinding;

import logging.Logger;

public class VideoTutorialActivity extends BaseBindingActivity<VideoTutorialBinding> {

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoTutorialActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    public void initBinding() {
        setBinding(VideoTutorialBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_tutorial;
    }

    /**
     * Created in showLoadingDialog, shown and hidden by the WebView callbacks, and set back to
     * null in onDestroy; the callbacks read it through getLoadingDialog and skip it when null.
     */
    private Dialog loadingDialog;

    private void showLoadingDialog() {
        // Builds the dialog without showing it; onPageStarted shows it when the page begins
        // loading.
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.progress_dialog);
        loadingDialog.setCancelable(true);
        // A transparent window background leaves only the progress_dialog layout's own content
        // visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getString(R.string.HistoryViewController_loading));
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before the WebView is destroyed, and both happen before
        // super.onDestroy().
        getBinding().webView.stopLoading();
        getBinding().webView.destroy();
        super.onDestroy();
        // Nulling the field after cancel makes any later callback skip the dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setBackgroundColor(getThemeColor());
    }

    @Override
    protected void initData() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.system_video));
        showLoadingDialog();
        WebSettings webSettings = getBinding().webView.getSettings();
        // Enables JavaScript and automatic image loading, lays the page out in a single column,
        // and allows mixed content so HTTP resources can load inside the HTTPS page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (getLoadingDialog() != null) {
                    getLoadingDialog().show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load every navigation itself instead of
                // passing it to another app.
                return false;
            }

        });
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.log("VideoTutorialActivity", newProgress);
                // The dialog is hidden at 70 percent rather than 100, so a report of 72 already
                // hides it; hide() keeps the dialog so the next onPageStarted can show it again.
                if (newProgress >= 70) {
                    if (getLoadingDialog() != null) {
                        getLoadingDialog().hide();
                    }
                }
            }
        });
        // Called after both clients are installed, so onPageStarted and onProgressChanged fire for
        // this load.
        getBinding().webView.loadUrl("https://www.youtube.com/watch?v=Bp6mYCfKsQ0");
    }

    private Dialog getLoadingDialog() {
        return loadingDialog;
    }
}
