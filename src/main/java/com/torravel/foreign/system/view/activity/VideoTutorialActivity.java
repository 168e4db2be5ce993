/*
 * Shows a tutorial video page in a WebView under a themed toolbar, with a loading dialog while the
 * page loads. setupViews builds the dialog first, then configures the WebView and installs clients
 * that show the dialog when a page starts and hide it once progress reaches 70, and then loads the
 * page. onDestroy releases the WebView and the dialog.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.domain.utils.log.LogUtil;
import com.dravanex.tormenix.R;

/**
 * 说明：视频教程
 */
public class VideoTutorialActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webView;
    /**
     * Created in showLoadingDialog before any client can use it and set to null in onDestroy,
     * which the null checks in the callbacks cover.
     */
    private Dialog loadingDialog;

    @Override
    protected void refreshTheme() {
        getToolbar().setBackgroundColor(getThemeColor());
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoTutorialActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_tutorial;
    }


    @Override
    protected void setupViews() {
        getToolbar().setTitle(getContext().getResources().getString(R.string.system_video));
        // Only builds the dialog; onPageStarted is what shows it, so it must exist before loadUrl.
        showLoadingDialog();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.log("VideoTutorialActivity", newProgress);
                // Hides at 70 percent progress rather than 100, so the dialog goes away before the
                // page has fully loaded.
                if (newProgress >= 100 - 30) {
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                    }
                }
            }
        });
        webView.loadUrl("https://www.youtube.com/watch?v=Bp6mYCfKsQ0");
    }

    private void showLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.progress_dialog);
        // Cancelable, so the back key can dismiss the dialog while the page is still loading.
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView loadingMessageTv = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        loadingMessageTv.setText(getString(R.string.HistoryViewController_loading));
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, and then the dialog is
        // cancelled so it does not outlive the activity's window.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
        if (loadingDialog!=null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
