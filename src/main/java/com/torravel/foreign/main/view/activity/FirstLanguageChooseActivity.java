/*
 * Runs the first-launch language choice. On setup it fills a list with the languages, guesses a
 * starting language from the device locale and applies it at once. Each choice, automatic or
 * tapped, goes through selectLanguage, which updates the app locale, saves the choice to shared
 * preferences, reports it to the server and refreshes the button text. The next button opens the
 * unit-choice screen and closes this one.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.view.listener.ItemClickListener;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.domain.data.config.AppConfig;
import com.torravel.foreign.domain.utils.locale.LocaleUtil;
import com.torravel.foreign.domain.utils.log.LogUtil;
import com.torravel.foreign.domain.utils.sp.SpHelper;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations;
import com.torravel.foreign.system.api.LanguageApi;
import com.torravel.foreign.system.view.model.LanguageType;
import com.torravel.foreign.system.view.adapter.LanguageAdapter;
import com.torravel.health.base.ApiResponse;
import com.torravel.health.base.view.activity.BaseActivity;
import com.dravanex.tormenix.R;

import java.util.Locale;

public class FirstLanguageChooseActivity extends BaseActivity {

    /**
     * Lets callers start this screen without naming the class in their own intents.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, FirstLanguageChooseActivity.class);
    }

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView ;
    @Bind(R.id.nextBtn)
    Button nextBtn;

    LanguageAdapter languageAdapter;
    SpHelper settings;
    @Override
    protected int getLayoutId() {
        return R.layout.choose_language_activity ;
    }

    @Override
    protected void initViews() {
        // settings must be assigned before the adapter is built and before selectLanguage runs,
        // because both use it.
        settings = SpHelper.getInstance();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerDecorations.DividerBuilder().setColor(this.getResources().getColor(R.color.list_divider_color)).build());
        languageAdapter = new LanguageAdapter(this, settings, true,getThemeColor());
        recyclerView.setAdapter(languageAdapter);
        // The detected language is applied immediately, so opening this screen saves a language
        // and sends it to the server even if the user taps nothing.
        selectLanguage(detectLanguageIndex());

        languageAdapter.setOnItemClickListener(new ItemClickListener<LanguageAdapter.LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageAdapter.LanguageItem languageItem) {
                // Positions at or beyond the number of Language constants are ignored, which keeps
                // values()[position] in selectLanguage in range.
                if(position < LanguageType.Language.values().length)
                    selectLanguage(position);
            }
        });
    }

    /**
     * position indexes LanguageType.Language.values(); the adapter highlight, the locale, the
     * saved code and the saved country all come from that one constant.
     */
    public void selectLanguage(int position){
        languageAdapter.selectLanguage(position);
        LocaleUtil.updateLocale(getResources(), LanguageType.Language.values()[position].locale);

        //保存到本地
        String code = LanguageType.Language.values()[position].code;
        SharedPreferences.Editor editor = settings.getEditor();
        editor.putString("sp_key_language", code);
        editor.putBoolean("is_setting_language", true);
        editor.putString("sp_key_language_area", LanguageType.Language.values()[position].locale.getCountry());
        // apply writes the preferences in the background, and the flag saved here records that a
        // language has been set.
        editor.apply();

        /**
         * 发送给服务器
         */
        LanguageApi.LanguageRequest.saveLanguage(code).subscribe(new BaseSubscriber<ApiResponse>(){
            @Override
            public void onNext(ApiResponse apiResponse) {
                LogUtil.info("asmith", "成功保存语言到服务器");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtil.error("asmith", "网络不好,语言未保存到服务器");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });

        // The button text is fetched again after the locale change so that it shows in the newly
        // chosen language.
        nextBtn.setText(getResources().getString(R.string.LoginAndRegister_next));
        AppConfig.update(settings);
    }

    @OnClick(R.id.nextBtn)
    public void onClickNextBtn(){
        // finish removes this screen, so back from the unit screen does not return to language
        // choice.
        startActivity(FirstUnitChooseActivity.Companion.createIntent(getActivityContext()));
        finish();
    }

    @Override
    protected void applyTheme() {
        nextBtn.setBackground(DrawableUtils.getButtonDrawable(getThemeColor()));
    }

    /**
     * 根据系统语言和地区返回对应的语言索引，都不匹配时返回0
     */
    public int detectLanguageIndex(){
        Configuration config = getResources().getConfiguration();
        String language = Locale.getDefault().getLanguage();
        String area = Locale.getDefault().getCountry();
        // The configuration is read only for this log line; the language and area used for
        // matching come from Locale.getDefault().
        Log.e("jdoe", "地区："+area+",名称:"+config.locale.getDisplayName()+",系统语言:"+language);
        if((language.equals(LanguageType.Language.CHINESE_SIMPLE_TYPE.code) || language.equals("zh")) && !area.equals("TW")){
            return 1;
        }else if(language.equals(LanguageType.Language.CHINESE_SIMPLE_TYPE.code) || language.equals("zh_TW") || area.equals("TW")){
            return 2;
        }else if(language.equals(LanguageType.Language.KOREAN_TRAD_TYPE.code) || language.equals("ko") || area.equals("KR")){
            return 3;
        }else if(language.equals(LanguageType.Language.JAPAN_TRAD_TYPE.code) || language.equals("ja") || area.equals("JP")){
            return 4;
        }else if(language.equals(LanguageType.Language.GERMAN_TRAD_TYPE.code) || language.equals("de") || area.equals("DE")){
            return 5;
        }else if(language.equals(LanguageType.Language.FRANCE_TRAD_TYPE.code) || language.equals("fr") || area.equals("FR")){
            return 6;
        }else if(language.equals(LanguageType.Language.RUSSIAN_TRAD_TYPE.code) || language.equals("rus") || area.equals("RU")){
            return 7;
        }else if(language.equals(LanguageType.Language.SPANISH_TRAD_TYPE.code) || language.equals("es") || area.equals("ES")){
            return 8;
        }else if(language.equals(LanguageType.Language.PORTUGUESE_TRAD_TYPE.code) || language.equals("pt") || area.equals("PT")){
            return 9;
        }else if(language.equals(LanguageType.Language.ARABIC_TRAD_TYPE.code) || language.equals("ar") || area.equals("EG")){
            return 10;
        }else if(language.equals(LanguageType.Language.CZECH_TRAD_TYPE.code) || language.equals("cs") || area.equals("CZ")){
            return 11;
        }else if (language.equals(LanguageType.Language.ITALIAN_TRAD_TYPE.code) || language.equals("it") || area.equals("IT")){
            return 12;
        }else{
            return 0;
        }
    }

}
