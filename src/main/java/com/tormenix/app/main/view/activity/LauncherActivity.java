/*
 * Launch screen. initView attaches a presenter to this view and starts it, then inserts a WebView
 * at the top of the root layout when the saved language is Arabic, and finally disables AppState.
 * When the window is attached, the layout is extended into the display cutout. The back key is
 * ignored.
 */
package com.tormenix.app.main.view.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormenix.app.R;
import com.yolanda.health.qnbaselibrary.utils.DisplayCutoutUtils;

import launcher.LauncherView;

import appstate.AppState;

import language.LanguageManager;

import app.base.ui.BaseBindingFragment;

import launcher.LauncherPresenter;

import databinding.LauncherActivityBinding;

import preferences.AppPreferences;

/**
 * desc    : 启动页
 */

public class LauncherActivity extends BaseBindingFragment<LauncherActivityBinding> implements LauncherView {

    ImageView imageView;

    /**
     * Created with the activity. It is attached to this view before start() is called, so it has a
     * view to report to.
     */
    LauncherPresenter helper = new LauncherPresenter();

    @Override
    public void setupContentView() {
        setBinding(LauncherActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.launcher_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTheme() {

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Done only once the window exists, which the cutout layout call needs.
        DisplayCutoutUtils.layoutInCutout(this);

    }

    @Override
    public void onBackPressed() {
        //返回键不做任何处理
    }

    @Override
    protected void initView() {
        helper.attachView(this);
        helper.start();
        String language = AppPreferences.getInstance()
                .getString("sp_key_language", "", true);
        if (language.equals(LanguageManager.LanguageType.ARABIC_TRAD_TYPE.code)
                || language.equals("ar")) {
            //阿拉伯语时在根布局最前面插入一个 WebView
            LinearLayout rootLL = findViewById(R.id.root_ll);
            WebView webView = new WebView(this);
            webView.setHorizontalScrollBarEnabled(false);
            // Index 0 places the WebView before every existing child of the root layout.
            rootLL.addView(webView, 0);
        }
        // This runs after the presenter has started and after the optional WebView is inserted.
        AppState.INSTANCE.setEnabled(false);
    }
}
