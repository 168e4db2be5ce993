/*
 * Central startup and session hub for the app process: onCreate wires logging, the API client,
 * crash reporting, device info, theme colour, push, receivers and the area code in a fixed order,
 * then leaves two listeners running. An activity counter detects returns to the foreground, which
 * re-applies the chosen or system language to the application resources and may restart
 * MainActivity. A local logout broadcast clears user data and relaunches a fresh task at a screen
 * chosen by the action. Preferences held in prefs back the language, theme and session state
 * shared by all of these paths.
 */
package com.torravel.foreign.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.torravel.foreign.domain.data.api.ApiManager;
import com.torravel.foreign.domain.data.api.ApiParams;
import com.torravel.foreign.domain.data.device.DeviceInfoManager;
import com.torravel.foreign.domain.util.config.AppConfig;
import com.torravel.foreign.domain.util.locale.LocaleUtils;
import com.torravel.foreign.domain.util.log.LogUtils;
import com.torravel.foreign.domain.util.sp.SpHelper;
import com.torravel.foreign.main.receiver.NetworkChangeReceiver;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.manager.MeasureManager;
import com.torravel.foreign.measure.scale.ScaleListener;
import com.torravel.foreign.other.sdk.SdkInitializer;
import com.torravel.foreign.other.service.ServiceInitializer;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.system.api.LanguageApi;
import com.torravel.foreign.system.model.LanguageResult;
import com.torravel.foreign.system.view.setting.language.LanguageType;
import com.torravel.foreign.system.view.setting.theme.ThemeColorView;
import com.torravel.foreign.system.view.widget.WidgetManager;
import com.torravel.foreign.user.provider.CurrentUserProvider;
import com.torravel.foreign.user.view.activity.RegisterActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;
import com.torravel.health.base.ApiResult;
import com.torravel.health.base.net.HttpClientHolder;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

public class BaseApplication extends Application {

    /**
     * themeInverseColor is derived from themeColor only inside loadThemeColor, so the two can
     * drift apart if the stored theme changes without a reload.
     */
    private int themeColor, themeInverseColor;

    private SpHelper prefs;

    WidgetManager widgetManager;

    private ApiManager deviceManager;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Number of started minus stopped activities; zero means no activity of this process is
     * visible.
     */
    private int activityStartCount;

    public BroadcastReceiver getLogoutReceiver() {
        return logoutReceiver;
    }

    /**
     * Every action first clears user data; each launch then uses CLEAR_TASK with NEW_TASK, which
     * wipes the back stack and is needed because startActivity here runs on a non-activity
     * context.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            clearUserData();

            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                // Action names are compared ignoring case, matching the three actions registered
                // in registerLogoutReceiver.
                if (action.equalsIgnoreCase("action_logout_type_no_tourist")) {
                    Intent intent1 = RegisterActivity.newIntentForUser(context, false, 0);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else if (action.equalsIgnoreCase("action_logout_type_has_tourist")) {
                    Intent intent1 = MainActivity.createLoginIntent(context, true);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else if (action.equalsIgnoreCase("kit_new_action_user_logout")){
                    Intent intent1 = WelcomeActivity.newIntent(context);
                    if(intent.hasExtra("key_other_login_message")) {
                        //新登录被踢用户提示
                        ToastMaker.show(instance, intent.getStringExtra("key_other_login_message"));
                    }
                    // Copies every extra of the incoming broadcast, including the kick-out
                    // message, onto the welcome screen intent.
                    intent1.putExtras(intent);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            }

            LogUtils.log(TAG, "注销广播:   " + intent.getAction());
        }
    };


    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A count of zero before incrementing means the app is coming from the background, or
            // this is the first activity after launch, so the locale is re-applied for each such
            // transition.
            if (activityStartCount == 0) {
                LogUtils.log(TAG, "从后台返回");
                applyLocale(activity);
                MeasureManager.instance.release();
            }

            activityStartCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Balanced against onActivityStarted; when the last visible activity stops, the count
            // returns to zero and the next start is treated as a foreground return.
            activityStartCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 24 and above, installs a VmPolicy built with no detections, replacing any VM
        // policy set before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // Set first so that getContext and the toast call in the logout receiver have a context
        // during the rest of startup.
        instance = this;
        prefs = SpHelper.init(this);

        LogUtils.init(this);
        LogUtils.setWriter(AppLogWriter.INSTANCE);
        LogUtils.setFormatter(AppLogFormatter.INSTANCE);
        LogUtils.setFilter(AppLogFilter.INSTANCE);
        // The API manager is created after logging is configured, and its HTTP client is shared
        // through HttpClientHolder on the next line.
        deviceManager = ApiManager.init(this, AppConfig.load(this));
        HttpClientHolder.setClient(deviceManager.getClient());
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", LogUtils.isDebug);
        initDeviceInfo();


        // Must be assigned before registerLogoutReceiver runs below, since that method registers
        // through this manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // ApiParams is initialised before getCountryAreaCode at the end of onCreate, which pushes
        // the area code into it.
        ApiParams.init(this, prefs);
        //清除设备信息数据
        if (!SpHelper.getInstance().getBoolean("key_clear_deviceinfo_data", false, true)) {
            SpHelper.getInstance().getGlobalEditor().putBoolean("key_clear_deviceinfo_data", true).commit();
            DeviceInfoManager.INSTANCE.clearDeviceInfo();
        }

        NetworkChangeReceiver connectivityReceiver = new NetworkChangeReceiver();
        loadThemeColor();
        SdkInitializer.init(this);
        ServiceInitializer.init(this);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        registerLogoutReceiver();
        com.dravanex.scale.c.g.a()
                .a(new ScaleListener());
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        widgetManager = new WidgetManager(this);
        // Resets the stored Bluetooth-open flag on every process start.
        SpHelper.getInstance().getEditor().putBoolean("key_ble_is_open", false).apply();
        AppLogWriter.INSTANCE.start();

        // The return value is unused here; the call is made for its side effects of storing and
        // publishing the area code.
        getCountryAreaCode();
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kit_new_action_user_logout");
        intentFilter.addAction("action_logout_type_no_tourist");
        intentFilter.addAction("action_logout_type_has_tourist");

        localBroadcastManager.registerReceiver(logoutReceiver, intentFilter);
    }

    public static Context instance;

    public static Context getContext() {
        return instance;
    }

    private static final String TAG = "BaseApplication";

    /**
     * Returns the stored area code, or on first use the default locale's country (for example "DE"
     * for de_DE), which is then committed through getEditor, the store that clearUserData empties,
     * so it is re-derived after a logout. Either way the result is handed to ApiParams.
     */
    public static String getCountryAreaCode() {
        String area = SpHelper.getInstance().getString("sp_key_area_code", "");
        LogUtils.log(TAG, "SP获取到的国家地区码:  " + area);
        if (TextUtils.isEmpty(area)) {
            area = java.util.Locale.getDefault().getCountry();
            SpHelper.getInstance().getEditor().putString("sp_key_area_code", area).commit();
        }
        LogUtils.log(TAG, "获取到的国家最终的地区码:  " + area);
        ApiParams.setAreaCode(area);
        return area;
    }

    private void initDeviceInfo() {
        DeviceInfoManager.INSTANCE.init(this);
    }

    /**
     * 应用指定语言
     */
    public void applyLocale(Activity activity) {
        Configuration conf = getResources().getConfiguration();
        boolean is = prefs.getBoolean("is_setting_language", false, true);
        LogUtils.log(TAG, "本地化::" + is);
        // Stays null unless the manual-language flag is set, and that decides which branch runs
        // below.
        String userLang = null;
        Locale systemLocale = LocaleUtils.getSystemLocale(this);

        if (is) {//判断手动设置过语言
            userLang = prefs.getString("sp_key_language", "", true);
            String localLang = systemLocale.getLanguage();
            LogUtils.log(TAG, "语言是" + userLang + "  :另一个: " + localLang);
            if (!userLang.equalsIgnoreCase(localLang)) {
                //语言发生更改 当前为MainActivity时进行重启
                LogUtils.log(TAG, "包名是" + activity.getClass().getSimpleName());
                if (activity.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                    Intent intent = activity.getIntent();
                    activity.finish();

                    // NEW_TASK is required because startActivity is called on the application
                    // context, not on the finished activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }
        }
        String country = systemLocale.getCountry();
        android.content.SharedPreferences.Editor sp = prefs.getGlobalEditor();
        LanguageType language;
        if (userLang != null) {
            language = LanguageType.fromCode(userLang);
            LogUtils.log(TAG, "languageType:   " + language.code + "  :第二个:  " + language.locale);
            sp.putString("sp_key_language_area", language.locale.getCountry());
            sp.apply();
        } else {
            LogUtils.log(TAG, "没有手动设置过语言");

            String sessionLanguage = prefs.getString("sp_key_language", "", true);
            LanguageResult local = matchLanguageType(systemLocale.getLanguage(), country);
            // Uses the index to pick the enum constant, so this relies on LanguageType's
            // declaration order lining up with the indices 0 to 13 chosen in matchLanguageType.
            String systemNextLanguage = LanguageType.values()[local.getIndex()].code;
            if (!sessionLanguage.equalsIgnoreCase(systemNextLanguage)) {//登录和未登录的情况下检测语言是否变化 如果发了变化 修改服务器
                String session = prefs.getString("session_key", "");
                LogUtils.log(TAG, "systemNextLanguage:"+ systemNextLanguage + "   :国家代码:  " + country);
                ApiParams.setLanguage(session, systemNextLanguage);
                // The request result only affects logging; the preferences below are written
                // whether or not it succeeds.
                LanguageApi.LanguageRequest.create(systemNextLanguage)
                        .subscribe(new BaseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                onSaveSuccess((ApiResult) o);
                            }

                            public void onSaveSuccess(ApiResult saveLanguage) {
                                LogUtils.log(TAG, "成功保存语言到服务器" + saveLanguage.toString());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LogUtils.log(TAG, "网络不好,语言未保存到服务器");
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                        });
            }
            LogUtils.log(TAG, "语言是:" + local.getLanguage().locale.getLanguage() + ":地区是:" + local.getLanguage().locale.getCountry() + ":索引值是:" + local.getIndex());
            language = local.getLanguage();
            // Stores the system-derived language with the manual flag set to false, so the next
            // foreground return takes this branch again unless the user picks a language.
            sp.putString("sp_key_language", systemNextLanguage);
            sp.putInt("sp_key_locale", local.getIndex());
            sp.putBoolean("is_setting_language", false);
            sp.putString("sp_key_language_area", language.locale.getCountry());
            sp.apply();
        }

        LogUtils.log(TAG, "  :  languageType.locale:  " + language.locale);

        //7.0 后设置语言方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(language.locale);
            conf.setLocales(new LocaleList(language.locale));
        } else {
            conf.locale = language.locale;
        }
        // Updates the application's resources, so the activity passed in is only used for the
        // restart check above.
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
    }

    /**
     * Tests rules in a fixed order, and a rule matches on either the language code or the country,
     * so the first hit wins. For example language "fr" with area "CN" gives simplified Chinese
     * with index 1, not French. Anything unmatched gives English with index 0.
     */
    private LanguageResult matchLanguageType(String language, String area) {
        int index = 0;
        LogUtils.log(TAG, "地区是:" + area + ":语言:" + language);
        LanguageType languageType;

        if (language.equals(LanguageType.CHINESE_SIMPLE_TYPE.code) || language.equals("zh_CN") || area.equals("CN")) {

            languageType = LanguageType.CHINESE_SIMPLE_TYPE;
            index = 1;

        } else if (language.equals(LanguageType.CHINESE_TRAD_TYPE.code) || language.equals("zh_TW") || area.equals("TW")) {

            languageType = LanguageType.CHINESE_TRAD_TYPE;
            index = 2;

        } else if (language.equals(LanguageType.KOREAN_TRAD_TYPE.code) || language.equals("ko") || area.equals("KR")) {

            languageType = LanguageType.KOREAN_TRAD_TYPE;
            index = 3;

        } else if (language.equals(LanguageType.JAPAN_TRAD_TYPE.code) || language.equals("ja") || area.equals("JP")) {

            languageType = LanguageType.JAPAN_TRAD_TYPE;
            index = 4;

        } else if (language.equals(LanguageType.GERMAN_TRAD_TYPE.code) || language.equals("de") || area.equals("DE")) {

            languageType = LanguageType.GERMAN_TRAD_TYPE;
            index = 5;

        } else if (language.equals(LanguageType.FRANCE_TRAD_TYPE.code) || language.equals("fr") || area.equals("FR")) {

            languageType = LanguageType.FRANCE_TRAD_TYPE;
            index = 6;

        } else if (language.equals(LanguageType.RUSSIAN_TRAD_TYPE.code) || language.equals("rus") || area.equals("RU")) {

            languageType = LanguageType.RUSSIAN_TRAD_TYPE;
            index = 7;

        } else if (language.equals(LanguageType.SPANISH_TRAD_TYPE.code) || language.equals("es") || area.equals("ES")) {

            languageType = LanguageType.SPANISH_TRAD_TYPE;
            index = 8;

        } else if (language.equals(LanguageType.PORTUGUESE_TRAD_TYPE.code) || language.equals("pt") || area.equals("PT")) {

            languageType = LanguageType.PORTUGUESE_TRAD_TYPE;
            index = 9;

        } else if (language.equals(LanguageType.ARABIC_TRAD_TYPE.code) || language.equals("ar") || area.equals("EG")) {

            languageType = LanguageType.ARABIC_TRAD_TYPE;
            index = 10;

        } else if (language.equals(LanguageType.CZECH_TRAD_TYPE.code) || language.equals("cs") || area.equals("CZ")) {

            languageType = LanguageType.CZECH_TRAD_TYPE;
            index = 11;

        } else if (language.equals(LanguageType.ITALIAN_TRAD_TYPE.code) || language.equals("it") || area.equals("IT")) {

            languageType = LanguageType.ITALIAN_TRAD_TYPE;
            index = 12;

        } else if (language.equals(LanguageType.TURKISH_TRAD_TYPE.code) || language.equals("tr") || area.equals("TR")) {

            languageType = LanguageType.TURKISH_TRAD_TYPE;
            index = 13;

        } else {
            languageType = LanguageType.ENGLISH_TYPE;
        }

        LanguageResult local = new LanguageResult();
        local.setIndex(index);
        local.setLanguage(languageType);
        return local;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded during startup.
        MultiDex.install(this);
    }

    public void loadThemeColor() {
        // Falls back to ThemeColorView.DEFAULT_COLOR when no theme has been saved.
        themeColor = prefs.getInt("theme_color", ThemeColorView.DEFAULT_COLOR, true);

        // Each channel is mirrored against 255 and the result is opaque; for example
        // rgb(200,100,0) becomes rgb(55,155,255).
        themeInverseColor = Color.rgb(255 - Color.red(themeColor), 255 - Color.green(themeColor), 255 - Color.blue(themeColor));
    }

    /**
     * Returns a constant; no state is consulted.
     */
    public static boolean isSupported() {
        return true;
    }

    public static int getDefaultType() {
        return 1;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Reads the session key before calling clearUserData, so the caller gets the value as it was
     * before the clearing.
     */
    public String getSessionKey() {
        String sessionKey = prefs.getString("session_key", null);
        clearUserData();
        return sessionKey;
    }

    /**
     * Resets the current user and device-info cache, then commits synchronously so the data is
     * written before any relaunch that follows.
     */
    public void clearUserData() {
        CurrentUserProvider.INSTANCE.clear();
        DeviceInfoManager.INSTANCE.clearCache();
        //清空本次缓版本号
        android.content.SharedPreferences.Editor editor = prefs.getGlobalEditor();
        // The global store keeps its other keys; only the cached device-info version is reset to
        // "0".
        editor.putString("device_info_version", "0");
        editor.commit();
        editor = prefs.getEditor();
        // Empties every key in the store behind getEditor, including the area code and the
        // Bluetooth flag written during onCreate.
        editor.clear();
        editor.commit();
    }

    public int getThemeColor() {
        // Re-reads the preference on each call but does not recompute the inverse colour;
        // loadThemeColor must be called for getThemeInverseColor to follow a change.
        themeColor = prefs.getInt("theme_color", ThemeColorView.DEFAULT_COLOR, true);
        return themeColor;
    }

    public int getThemeInverseColor() {
        return themeInverseColor;
    }

    public WidgetManager getWidgetManager() {
        return widgetManager;
    }
}
