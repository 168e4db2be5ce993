/*
 * First-run language picker. It lists the languages, preselects one guessed from the device locale
 * and applies it, and applies each later pick too. Applying a language sets the resources to its
 * locale, saves the choice in AppPreferences, reports it to the server and notifies language
 * listeners. Adapter positions, the index from detectDefaultLanguageIndex and
 * LanguageType.values() indices share one numbering. Next opens the unit-choice screen and closes
 * this one.
 */
package com.tormenix.app.main.view.activity;

import drawable.DrawableUtils;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseObserver;

import java.util.Locale;

import adapters.LanguageAdapter;

import app.promo.UserApi;

import app.base.ui.BaseBindingFragment;

import binding.ChooseLanguageActivityBinding;

import decoration.DividerDecoration;


import language.LanguageManager;

import languagesync.LanguageNotifier;

import listener.OnItemClickListener;

import utils.LocaleUtils;

import logging.LogUtils;

import preferences.AppPreferences;

import app.base.activity.ApiResult;
import locale.LocaleService;

/**
 * desc    : 首次选择语言的Activity
 */
public class FirstLanguageChooseActivity extends BaseBindingFragment<ChooseLanguageActivityBinding> {

    AppPreferences preferences;
    LanguageAdapter adapter;

    /** The views and handler FirstLanguageChooseActivity_ViewBinding binds. */
    RecyclerView recyclerView;
    Button nextBtn;

    /**
     * Does the same as the click listener set in initListener.
     */
    void onClickNextBtn() {
        goToUnitChoose();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, FirstLanguageChooseActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    public void setupContentView() {
        setBinding(ChooseLanguageActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_language_activity;
    }

    @Override
    protected void initTheme() {
        //修改背景色
        getBinding().nextBtn.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }

    @Override
    protected void initView() {
        // preferences must be set before the adapter is built and before applyLanguage runs,
        // because both use it.
        preferences = AppPreferences.getInstance();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView
                .addItemDecoration(new DividerDecoration.Builder()
                        .setColor(getResources().getColor(R.color.list_divider_color)).build());
        // The adapter has to exist before applyLanguage is called on the next lines, since
        // applyLanguage calls adapter.setSelectedLanguage first.
        adapter = new LanguageAdapter(this, preferences, true, getThemeColor());
        getBinding().recyclerView.setAdapter(adapter);
        // The detected default is applied in full on open, so the preferences are written, the
        // server request is sent and listeners are notified even if the user never taps a row.
        applyLanguage(detectDefaultLanguageIndex());
        adapter.setOnItemClickListener(new OnItemClickListener<LanguageAdapter.LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageAdapter.LanguageItem item) {
                // applyLanguage indexes LanguageType.values() directly, so a position past the
                // last enum entry would throw. Those positions are ignored. Negative positions are
                // not checked.
                if (position >= LanguageManager.LanguageType.values().length) {
                    return;
                }

                //修改自己的当前语言
                applyLanguage(position);
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().nextBtn.setOnClickListener(this::onNextClicked);
    }



    private void onNextClicked(View view) {
        //下一页
        goToUnitChoose();
    }

    /**
     * 应用改变语言
     *
     * @param position 当前使用的语言索引
     */
    public void applyLanguage(int position) {
        adapter.setSelectedLanguage(position);
        // The resources are switched here, and the Next label is re-read from them at the end of
        // this method.
        LocaleUtils.applyLocale(getResources(),
                LanguageManager.LanguageType.values()[position].locale);
        String language = LanguageManager.LanguageType.values()[position].code;
        SharedPreferences.Editor editor = preferences.edit();
        // Three entries are stored: the language code, a flag saying a language was chosen, and
        // the country of the chosen locale. For example, a locale with country "TW" stores "TW".
        editor.putString("sp_key_language", language);
        editor.putBoolean("is_setting_language", true);
        editor.putString("sp_key_language_area", LanguageManager.LanguageType.values()[position].locale.getCountry());
        editor.apply();
        //保存语言到服务器
        LocaleService.INSTANCE.resetLocale(language)
                .subscribe(new BaseObserver<ApiResult>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("dev_beta", "网络不好,语言未保存到服务器");
                    }

                    @Override
                    public void onNext(ApiResult tormenixApiResult) {
                        LogUtils.i("dev_beta", "成功保存语言到服务器");
                    }
                });
        getBinding().nextBtn.setText(getResources().getString(R.string.LoginAndRegister_next));
        // Listeners are notified only after the new values have been applied to preferences.
        LanguageNotifier.notifyLanguageChanged(preferences);

    }

    /**
     * 检测当前的语言是默认的是哪个类型
     */
    public int detectDefaultLanguageIndex() {
        // The returned index is used directly as a LanguageType.values() index, so it must follow
        // that enum's order. 0 is returned when nothing matches. Checks run top to bottom and the
        // first match wins; language "zh" with country "TW" gives 2, not 1.
        Configuration configuration = getResources().getConfiguration();
        // The decision uses Locale.getDefault(). The Configuration locale is only used in the log
        // line.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        Log.e("dev_alpha", "地区：" + country + ",名称:" + configuration.locale.getDisplayName() + ",系统语言:" + language);
        // Example: language "zh" with country "CN" passes this check and gives 1.
        if ((language.equals(LanguageManager.LanguageType.CHINESE_SIMPLE_TYPE.code)
                || language.equals("zh")) && !country.equals("TW")) {
            return 1;
        }
        // Because a country alone also matches in the later checks, language "en" with country
        // "TW" gives 2 here.
        if (language.equals(LanguageManager.LanguageType.values()[2].code)
                || language.equals("zh_TW")
                || country.equals("TW")) {
            return 2;
        }
        // Similarly, "en" with country "DE" fails this check and the Japanese one, then gives 5
        // from the German check. "es" with country "MX" gives 8 from the language test.
        if (language.equals(LanguageManager.LanguageType.KOREAN_TRAD_TYPE.code)
                || language.equals("ko")
                || country.equals("KR")) {
            return 3;
        }
        if (language.equals(LanguageManager.LanguageType.JAPAN_TRAD_TYPE.code)
                || language.equals("ja")
                || country.equals("JP")) {
            return 4;
        }
        if (language.equals(LanguageManager.LanguageType.GERMAN_TRAD_TYPE.code)
                || language.equals("de")
                || country.equals("DE")) {
            return 5;
        }
        if (language.equals(LanguageManager.LanguageType.FRANCE_TRAD_TYPE.code)
                || language.equals("fr")
                || country.equals("FR")) {
            return 6;
        }
        if (language.equals(LanguageManager.LanguageType.RUSSIAN_TRAD_TYPE.code)
                || language.equals("rus")
                || country.equals("RU")) {
            return 7;
        }
        if (language.equals(LanguageManager.LanguageType.SPANISH_TRAD_TYPE.code)
                || language.equals("es")
                || country.equals("ES")) {
            return 8;
        }
        if (language.equals(LanguageManager.LanguageType.PORTUGUESE_TRAD_TYPE.code)
                || language.equals("pt")
                || country.equals("PT")) {
            return 9;
        }
        if (language.equals(LanguageManager.LanguageType.ARABIC_TRAD_TYPE.code)
                || language.equals("ar")
                || country.equals("EG")) {
            // The country test here is only "EG". Arabic with any other country still matches
            // through the language code.
            return 10;
        }
        if (language.equals(LanguageManager.LanguageType.CZECH_TRAD_TYPE.code)
                || language.equals("cs")
                || country.equals("CZ")) {
            return 11;
        }

        if (language.equals(LanguageManager.LanguageType.ITALIAN_TRAD_TYPE.code)
                || language.equals("it")
                || country.equals("IT")) {
            return 12;
        }
        // Anything unmatched, for example "en" with "US", selects entry 0.
        return 0;
    }

    public void goToUnitChoose() {
        startActivity(FirstUnitChooseActivity.Companion.newIntent(getContext()));
        // This screen is finished after the unit screen starts, so back from there does not return
        // to the language picker.
        finish();
    }

}
