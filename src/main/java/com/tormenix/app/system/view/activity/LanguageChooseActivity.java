/*
 * Lists the app languages and applies the one the user taps. initView fills the list from
 * LanguageAdapter and marks the index saved under "sp_key_locale". A tap updates the resources'
 * locale and saves the language tag, country and index to persistent preferences. It then clears
 * cached user data and sends the new tag to LocaleService. Whether that call completes or fails,
 * the app jumps to LauncherActivity.
 */
package com.tormenix.app.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.main.view.activity.LauncherActivity;

import analytics.Analytics;

import decoration.DividerDecoration;

import app.settings2.ViewBinder;

import callback.LanguageCallback;

import locale.LocaleService;

import app.base.activity.ApiResult;

import activity.BaseBindingActivity;

import com.tormenix.app.system.view.adapter.LanguageAdapter;

import utils.LocaleUtils;

import prefs.SpStore;

import cache.CacheHelper;

import cache.UserCache;

import logging.LogUtils;

import listener.OnItemClickListener;

import databinding.LanguageChooseActivityBinding;

/**
 * 描述：点击语言选项之后,执行语言的选择并且执行跳转到首页.
 */
public class LanguageChooseActivity extends BaseBindingActivity<LanguageChooseActivityBinding> implements LanguageCallback {

    /**
     * Receives this activity as its view at the start of initView.
     */
    ViewBinder viewBinder = new ViewBinder();

    public static Intent newIntent(Context context) {
        return new Intent(context, LanguageChooseActivity.class);
    }

    @Override
    protected void setupTitleBar() {
        getTitleBar().setTitle(getString(R.string.system_language_choose)).applyStyle(getThemeConfig());
    }

    @Override
    protected void initView() {
        Analytics.trackPage(this, "language_choose");
        viewBinder.setView(this);
        getBinding().languageRly.setLayoutManager(new LinearLayoutManager(this));
        getBinding().languageRly.addItemDecoration(new DividerDecoration.Builder().setColor(getResources().getColor(R.color.list_divider_color)).build());
        // spStore gets its value in its field declaration, which runs at construction, before
        // initView uses it here.
        LanguageAdapter adapter = new LanguageAdapter(this, spStore, false, getThemeConfig());
        getBinding().languageRly.setAdapter(adapter);
        // The index stored under "sp_key_locale" is the position in Language.values() and also the
        // list position. It defaults to 0.
        adapter.setSelectedLanguage(SpStore.getInstance().getInt("sp_key_locale", 0, true));
        adapter.setOnItemClickListener(new OnItemClickListener<LanguageAdapter.LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageAdapter.LanguageItem languageItem) {
                // Rows beyond the Language enum are ignored, so position can index values() safely
                // below.
                if(position >= LanguageCallback.Language.values().length) {
                    return;
                }
                adapter.setSelectedLanguage(position);
                LocaleUtils.setLocale(getResources(),LanguageCallback.Language.values()[position].locale);
                String s = LanguageCallback.Language.values()[position].languageTag;
                SharedPreferences.Editor edit = spStore.editPersistent();
                edit.putString("sp_key_language", s);
                edit.putBoolean("is_setting_language", true);
                edit.putString("sp_key_language_area", LanguageCallback.Language.values()[position].locale.getCountry());
                edit.putInt("sp_key_locale",position);
                // Choosing the "jp" tag also sets unit_weight to 1 and unit_height to the cm name
                // string.
                if ("jp".equals(s)) {
                    edit.putInt("unit_weight", 1);
                    edit.putString("unit_height",getString(R.string.system_unit_switch_height_names_cm));
                }
                // commit writes synchronously, so the settings are stored before the caches are
                // cleared and the app jumps.
                edit.commit();
                // Cached user data and the cached user list are removed only after the new
                // language settings are stored.
                UserCache.clear(spStore);  //清除
                CacheHelper.getInstance(LanguageChooseActivity.this.getContext()).remove("key_cache_user_list");

                // onComplete and onError both jump to LauncherActivity, so the local switch goes
                // ahead even if saving to the server fails. onNext only logs.
                LocaleService.INSTANCE.resetLocale(s).subscribe(new BaseObserver<ApiResult>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LocaleUtils.jump(LanguageChooseActivity.this, LauncherActivity.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LocaleUtils.jump(LanguageChooseActivity.this, LauncherActivity.class);
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        LogUtils.print("he", "成功保存语言到服务器");
                    }
                });

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.language_choose_activity;
    }

    @Override
    public void inflateContent() {
        setBinding(LanguageChooseActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    SpStore spStore = SpStore.getInstance();

}
