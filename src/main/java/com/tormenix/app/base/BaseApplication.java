/*
 * Sets up the whole app process: it prepares preferences, logging, configuration, network and
 * database clients, broadcast receivers, SDKs and the app language, then tracks activities and
 * reacts to logout and locale broadcasts. Several values are kept as static state that any screen
 * can read: the application context, the list of live activities and a flag saying the system
 * locale changed. A logout broadcast clears user data and sends the user to the register, main or
 * welcome screen. A system locale change is only recorded when it arrives. The next return from
 * the background then restarts the app at the launcher. updateLocale takes either the language the
 * user picked by hand or one mapped from the system locale by resolveLanguageModel. It saves that
 * choice and applies it to the resource configuration.
 */
package com.tormenix.app.base;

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
import android.os.StrictMode;
import android.text.TextUtils;

import com.tormenix.app.R;
import com.tormenix.app.main.view.activity.LauncherActivity;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.other.image.ImageUtils;
import com.tormenix.app.system.model.LanguageModel;
import com.tormenix.app.user.view.activity.RegisterActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;
import com.yolanda.health.qnbaselibrary.utils.CurrentActivityUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.base.activity.ApiResult;

import appinfo.AppInfo;

import app.promo.BannerViewModel;

import broadcast.LocalBroadcaster;

import language.LanguageManager.LanguageType;
import theme.ThemeColors;

import network.ApiConfig;
import config.AppConfig;

import device.DeviceDataManager;

import diagnostics.DebugMode;
import diagnostics.LogDispatcher;

import extension.DefaultExtension;

import app.settings.FeatureFlags;
import app.settings.RegionChecks;

import logging.LoggerUtils;

import locale.LocaleService;

import utils.LocaleUtils;

import logging.AppLog;

import app.measure.fragment.MeasureTypeFragment;

import message.MessageBox;

import module.ModuleManager;

import network.NetworkChangeReceiver;
import network.NetworkChecker;

import prompt.PromptManager;

import push.PushSetup;

import app.ui.dialog.HomeKeyReceiver;

import refresh.ForegroundRefresher;

import registry.ExtensionRegistry;

import sdk.SdkInitializer;
import sdk.SdkRegistrar;

import session.SessionCache;

import startup.StartupInstaller;

import prefs.SpStore;

import task.StartupTask;

/**
 * Lifecycle-driven hub: onCreate must finish before any instance method that reads sharedPrefs or
 * receiverRegistrar is called.
 */
public class BaseApplication extends Application {
    /**
     * Assigned in onCreate and null before that; static helpers such as isNetworkAvailable and
     * getAppContext read it.
     */
    public static Context appContext;
    /**
     * Store returned by SpStore.init in onCreate; clearUserData, updateLocale, getLanguageMode and
     * getSessionKey all read or write through it.
     */
    private SpStore sharedPrefs;

    public SpStore getSharedPrefs() {
        return sharedPrefs;
    }

    /**
     * HomeKeyReceiver built in onCreate; getBleHelper, getDeviceLocker and getHomeKeyReceiver all
     * return this same object.
     */
    HomeKeyReceiver bleHelper;

    /**
     * Cached theme colour; getThemeColor re-resolves and overwrites it on every call.
     */
    private int themeColor;
    /**
     * Colour-inverted theme colour, only recomputed in refreshThemeColors, so it can lag behind a
     * newer themeColor.
     */
    private int themeContrastColor;
    private AppConfig appConfig;

    /**
     * Local broadcaster for in-app broadcasts; it must be assigned before registerLogoutReceiver
     * runs in onCreate.
     */
    private LocalBroadcaster receiverRegistrar;
    //是否正在进行语言切换
    private boolean languageChanging = false;

    //统计可见activity的个数
    private int startedActivityCount;

    /**
     * Set by localeReceiver and cleared in onActivityStarted when that restart is triggered.
     */
    public static boolean localeChanged;
    /**
     * 注销广播接收者
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        // User data is cleared and the measure-type factory reset first, for every received
        // action, before choosing where to navigate.
        @Override
        public void onReceive(Context context, Intent intent) {
            clearUserData();
            MeasureTypeFragment.factory.reset();
            if (intent != null && intent.getAction() != null) {
                String intentAction = intent.getAction();
                // The three action strings match those added in registerLogoutReceiver and are
                // compared ignoring case.
                if (intentAction.equalsIgnoreCase("action_logout_type_no_tourist")) {
                    Intent intent1 = RegisterActivity.newIntent(context, false, 0);
                    // NEW_TASK is required because the activity is started from the application
                    // context, and CLEAR_TASK drops the old back stack so the user cannot navigate
                    // back into the logged-out session.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                } else if (intentAction.equalsIgnoreCase("action_logout_type_has_tourist")) {
                    Intent intent1 = MainActivity.newIntent(context, true);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                } else if (intentAction.equalsIgnoreCase("kit_new_action_user_logout")) {


                    Intent intent1 = WelcomeActivity.newIntent(context);
                    // The other-login message is saved through MessageBox, and all extras of the
                    // broadcast are copied onto the welcome intent.
                    if (intent.hasExtra("key_other_login_message")) {
                        MessageBox.save(BaseApplication.appContext, intent.getStringExtra("key_other_login_message"));
                    }
                    intent1.putExtras(intent);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // If the welcome screen is already in front, no second copy is launched; only
                    // a log line is written.
                    if (CurrentActivityUtils.getCurrentActivity() instanceof WelcomeActivity) {
                        AppLog.log("BaseApplication", "当前已在登录页面");

                    } else {
                      startActivity(intent1);

                    }

                }

            }
            AppLog.log("BaseApplication", "注销广播:   " + intent.getAction());
        }
    };
    /**
     * Only records that the system locale changed; the restart happens later, on the next return
     * from background.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.log("BaseApplication", "收到手机系统语言改变广播");
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equalsIgnoreCase(Intent.ACTION_LOCALE_CHANGED)) {
                    AppLog.log("BaseApplication", "修改了手机系统语言");

                    localeChanged = true;
                }

            }
        }
    };

    /** Whether users sign in to accounts: the app's feature flag. */
    public static boolean isAccountMode() {
        return FeatureFlags.isAccountModeEnabled();
    }

    /** Whether the safety tips (Bluetooth detection help) show: the app's feature flag. */
    public static boolean isSafetyTipEnabled() {
        return FeatureFlags.isSafetyTipEnabled();
    }

    /** The profile screens show their fill-in hint row (the profile is part of registering). */
    public static boolean shouldShowUserInfoHint() {
        return true;
    }

    public static boolean isReady() {
        return true;
    }

    /**
     * True while the app is used as a tourist: set when the tourist enters, cleared when the tourist
     * registers (read the way the launcher reads it).
     */
    public static boolean isTouristMode() {
        // Reads key_is_tourist_enter with default false, so a fresh install is not in tourist
        // mode.
        return SpStore.getInstance().getBoolean("key_is_tourist_enter", false, true);
    }

    public static boolean getAppEnabled() {
        return true;
    }

    /** Makes the stored account session the current one (as MainActivity does), for requests made before the main screen. */
    public static void initSession() {
        // Copies the session held by UserManager into AccountSession, so requests made before
        // MainActivity runs carry it.
        account.AccountSession.INSTANCE.setSession(app.account.UserManager.INSTANCE.getSession());
    }

    /** Whether an account session is stored (UserManager.isLoggedIn). */
    public static boolean isLoggedIn() {
        return app.account.UserManager.INSTANCE.isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Returns the saved area code, or stores and returns the device country when none is saved;
     * e.g. empty stored value on a device whose country is "DE" saves "DE", and later calls keep
     * returning "DE" even if the device country changes. Each call also pushes the result to
     * ApiConfig.
     */
    public static String loadAreaCode() {
        String area_code = SpStore.getInstance().getString("sp_key_area_code", "");
        AppLog.log("BaseApplication", "SP获取到的国家地区码:  " + area_code);
        if (TextUtils.isEmpty(area_code)) {
            area_code = Locale.getDefault().getCountry();
            SpStore.getInstance().userEditor().putString("sp_key_area_code", area_code).commit();
        }
        AppLog.log("BaseApplication", "获取到的国家最终的地区码:  " + area_code);
        ApiConfig.setAreaCode(area_code);
        return area_code;
    }

    /** The app's area code: the stored one, else the device's country (see loadAreaCode). */
    public static String getDefaultAreaCode() {
        return loadAreaCode();
    }

    /** Whether the user's area (loadAreaCode) is outside mainland China. */
    public static boolean isOverseasRegion() {
        // Compares with "CN" exactly, so an empty area code counts as overseas; each call also
        // goes through loadAreaCode's write to ApiConfig.
        return !"CN".equals(loadAreaCode());
    }

    /**
     * Installs an HTTP client from HttpClientFactory, opens the database session and initializes
     * device data; onCreate calls it after EnvironmentHolder has been given the environment.
     */
    private void initComponents() {
        BaseApi.Companion.setOkHttpClient(HttpClientFactory.INSTANCE.create());
        database.DatabaseManager.INSTANCE.initDaoSession(this);
        DeviceDataManager.INSTANCE.init(this);
        BaseApi.Companion.setOkHttpClient(HttpClientFactory.INSTANCE.create());
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, so StartupInstaller is installed before onCreate and before
        // any other component of the process starts.
        StartupInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 24 and later the VM policy is replaced with one that enables no detections.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        // appContext and sharedPrefs are set first because later steps (ApiConfig.init, the
        // one-time flag, loadAreaCode, saveSystemLanguage) read them.
        appContext = this;
        sharedPrefs = SpStore.init(this);
        LoggerUtils.INSTANCE.setLogEnabled(false);
        LoggerUtils.INSTANCE.start(7, getFilesDir().getPath(), false);

        // Logging sinks, printer, formatter and filter are wired before AppConfig is created, so
        // later startup steps can log.
        LogDispatcher.getInstance().setPrinter(LogPrinter.INSTANCE);
        AppLog.init(this);
        // Where Logger.fitbitLog and googleFitLog write (remote log entries under their tags).
        logging.Logger.setFitbitSink(FitbitLogger.INSTANCE);
        logging.Logger.setGoogleFitSink(GoogleFitLogger.INSTANCE);
        AppLog.setPrinter(LogPrinter.INSTANCE);
        AppLog.setFormatter(LogFormatter.INSTANCE);
        AppLog.setFilter(LogFilter.INSTANCE);

        // The environment from AppConfig is published before initComponents builds the network and
        // database clients.
        appConfig = AppConfig.create(this, AppInfo.from(this));
        EnvironmentHolder.INSTANCE.setEnvironment(appConfig.getEnvironment());

        initComponents();
        // 广播注册

        receiverRegistrar = LocalBroadcaster.getInstance(this);
        // Registered in onCreate, before any activity exists, so activities and
        // startedActivityCount see every activity.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        ApiConfig.init(this, sharedPrefs);
        // 只执行一次：清除设备信息数据
        final String KEY_IS_CLEAR_SONG_DEVICE_INFO_DATA = "key_clear_deviceinfo_data";
        // One-time step: the flag is committed synchronously before the device info is cleared, so
        // the clear runs once per install.
        if (!SpStore.getInstance().getBoolean(KEY_IS_CLEAR_SONG_DEVICE_INFO_DATA, false, true)){
            SpStore.getInstance().appEditor().putBoolean(KEY_IS_CLEAR_SONG_DEVICE_INFO_DATA, true).commit();
            DeviceDataManager.INSTANCE.clearDeviceInfo();
        }

        // 网络连接状态
        NetworkChangeReceiver connectivityReceiver = new NetworkChangeReceiver();

        // Needs SpStore initialized because resolveThemeColor reads the stored theme_color.
        refreshThemeColors();

        // init image loader
        ImageUtils.initImageLoader(this);

        PushSetup.setup(this);
        // 注册登出广播
        registerLogoutReceiver();
        // The locale receiver listens for platform broadcasts, while the logout receiver above
        // listens only on the local broadcaster.
        registerLocaleReceiver();
        ExtensionRegistry.getInstance().register(new DefaultExtension());

        // From API 33 the overload with an export flag is used, and the connectivity receiver is
        // registered as exported.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // home按键监听
        bleHelper = new HomeKeyReceiver(this);
         // The key_ble_is_open flag is reset to false on every process start; apply writes it
         // asynchronously.
         SpStore.getInstance().userEditor().putBoolean("key_ble_is_open", false).apply();

        LogPrinter.INSTANCE.start();

        //set debug
        DebugMode.setEnabled(false);

        loadAreaCode();
        // saveSystemLanguage sets languageChanging, so the first activity start after a cold
        // launch is not treated as a return from background.
        saveSystemLanguage();

        ModuleManager.getInstance().init(this);
        SdkInitializer.INSTANCE.init(this);
        SdkRegistrar.INSTANCE.register(this);
       StartupTask.INSTANCE.run();

        // The banner companion is told to refresh and reload so the first banner screen fetches
        // fresh content.
        BannerViewModel.Companion  bannerViewModel=BannerViewModel.Companion;
        bannerViewModel.setNeedRefresh(true);
        bannerViewModel.setNeedReload(true);

        // A subscription-popup state of 1 is advanced to 2 at start-up; any other value is left
        // unchanged.
        if (SpStore.getInstance().getInt("key_is_show_subscription_popup_dialog", 0) == 1) {
            SpStore.getInstance().userEditor().putInt("key_is_show_subscription_popup_dialog", 2).commit();
        }
       PromptManager.INSTANCE.init(this,true);

        AppLog.log("BaseApplication", "应用启动了");



    }
// 生命周期回调
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Activities are appended in creation order, so the last entry is the most recently
        // created live activity.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);

        }

        @Override
        public void onActivityStarted(Activity activity) {

            // A count of zero means no activity was visible, so this start is a return from
            // background; that handling is skipped while languageChanging is true.
            if (startedActivityCount == 0 && !languageChanging) {
                AppLog.log("BaseApplication", "从后台返回");

                // If the system locale changed while the app was away, the flag is cleared first
                // and the app restarts at LauncherActivity.
                if (localeChanged) {
                    localeChanged = false; // 重置标志位
                    LocaleUtils.restart(activity.getBaseContext(), LauncherActivity.class);
                }
                ForegroundRefresher.INSTANCE.refresh();

                SpStore.getInstance().userEditor().putBoolean("key_is_show_wsp_network_error", true).commit();
                // The list cannot be empty here, because the starting activity was added in
                // onActivityCreated; MainActivity being on top triggers a message refresh
                // broadcast.
                Activity topActivity = activities.get(activities.size() - 1);
                if (topActivity instanceof MainActivity) {
                    LocalBroadcaster.getInstance(activity.getBaseContext())
                            .sendBroadcast(new Intent("key_update_message"));
                }
            }

            // Incremented after the check, so the check sees the count before this activity
            // started.
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Each stop undoes one start; resetting languageChanging means later returns from
            // background are handled normally.
            startedActivityCount--;
            languageChanging = false;
            AppLog.log("BaseApplication", "前台返回到后台");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Keeps activities limited to live activities, which the top-of-list lookup in
            // onActivityStarted relies on.
            activities.remove(activity);
        }
    };

    /**
     * 注册本地广播
     */
    private void registerLogoutReceiver() {
        // These actions are the ones logoutReceiver branches on; any other action never reaches
        // it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kit_new_action_user_logout");
        intentFilter.addAction("action_logout_type_no_tourist");
        intentFilter.addAction("action_logout_type_has_tourist");
        // Registered on the local broadcaster, so only broadcasts sent inside the app are
        // delivered.
        receiverRegistrar.registerReceiver(logoutReceiver, intentFilter);

    }

    /**
     * 注册系统语言变化广播
     */
    private void registerLocaleReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Exported on API 33 and later so the system's ACTION_LOCALE_CHANGED broadcast can
            // reach the receiver.
            registerReceiver(localeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(localeReceiver, intentFilter);
        }


    }

    @Override
    public void onTerminate() {
        AppLog.log("BaseApplication", "程序被终止");
        // Only localeReceiver is unregistered here; the platform calls onTerminate only in
        // emulated process environments.
        unregisterReceiver(localeReceiver);
        super.onTerminate();
    }

    /**
     * Shared by the lifecycle callbacks; onActivityStarted reads its last element as the top
     * activity.
     */
    public static List<Activity> activities = new LinkedList<>();

    /**
     * 手机设置里的系统语言
     */
    public void saveSystemLanguage() {
        // Saves the device's current default language under sp_key_system_language, then
        // recomputes and applies the app locale.
        languageChanging = true;
        Locale locale = Locale.getDefault();
        SharedPreferences.Editor editor = sharedPrefs.appEditor();
        editor.putString("sp_key_system_language", locale.getLanguage());
        editor.commit();
        AppLog.log("BaseApplication", "systemLocale------" + locale.getLanguage());
        updateLocale();
    }

    /**
     * 清除用户相关的数据
     */
    public void clearUserData() {
        // Clears the session cache and device cache and resets device_info_version to "0" through
        // the app editor, then wipes everything written through the user editor.
        SessionCache.INSTANCE.clear();
        DeviceDataManager.INSTANCE.clearCache();
        SharedPreferences.Editor editor = sharedPrefs.appEditor();
        editor.putString("device_info_version", "0");
        editor.commit();
        editor = sharedPrefs.userEditor();
        editor.clear();
        editor.commit();
    }

    /**
     * Reads session_key (null if absent) and then runs clearUserData, so calling it also logs the
     * local user data out.
     */
    public String getSessionKey() {
        String key = sharedPrefs.getString("session_key", null);
        clearUserData();
        return key;
    }

    public HomeKeyReceiver getBleHelper() {
        return bleHelper;
    }

    /**
     * The home-key listener doubles as the device locker: activities ask it to lock or resume.
     */
    public HomeKeyReceiver getDeviceLocker() {
        // Same object as getBleHelper and getHomeKeyReceiver.
        return bleHelper;
    }

    public HomeKeyReceiver getHomeKeyReceiver() {
        return bleHelper;
    }

    /**
     * The current theme, identified by its stored colour.
     */
    public int getThemeMode() {
        // The theme is identified by its colour value, so this re-resolves the colour like
        // getThemeColor.
        return getThemeColor();
    }

    /**
     * Index of the app language, as saved by updateLocale under "sp_key_locale".
     */
    public int getLanguageMode() {
        // Default 0 is the index resolveLanguageModel gives English.
        return sharedPrefs.getInt("sp_key_locale", 0, true);
    }

    public int getStatusBarHeight() {
        // Looks up the framework status_bar_height dimension and returns 0 when the resource is
        // not found.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public BroadcastReceiver getLogoutReceiver() {
        return logoutReceiver;
    }

    public int getThemeContrastColor() {
        return themeContrastColor;
    }

    public int getThemeColor() {
        // Re-resolves on every call, so a changed theme_color shows up at once, unlike
        // themeContrastColor.
        themeColor = resolveThemeColor(this);
        return themeColor;
    }

    /** The theme colour for callers without the application instance at hand. */
    public static int getThemeColor(Context context) {
        return resolveThemeColor(context);
    }

    /**
     * With feature flags on and an area colour present, the fixed area colour resource is used
     * unless useThemeColor is set. Every other case reads the stored theme_color, falling back to
     * ThemeColors.DEFAULT_COLOR.
     */
    public static int resolveThemeColor(Context context) {
        int bgColor;
        if (FeatureFlags.INSTANCE.isEnabled()) {
            if (RegionChecks.INSTANCE.hasAreaColor()) {
                bgColor = context.getResources().getColor(R.color.area_color_2F2F89);
                if (RegionChecks.INSTANCE.useThemeColor()) {
                    bgColor = SpStore.getInstance().getInt("theme_color", ThemeColors.DEFAULT_COLOR, true);
                }
            } else {
                bgColor = SpStore.getInstance().getInt("theme_color", ThemeColors.DEFAULT_COLOR, true);
            }
        } else {
            bgColor = SpStore.getInstance().getInt("theme_color", ThemeColors.DEFAULT_COLOR, true);
        }
        return bgColor;
    }

    /** Whether the device can reach the internet right now. */
    public static boolean isNetworkAvailable() {
        // Uses appContext, so it needs onCreate to have run.
        return NetworkChecker.isConnected(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void refreshThemeColors() {
        themeColor = resolveThemeColor(this);
        // Each channel is subtracted from 255 and the result is opaque; e.g. rgb(30,144,255) gives
        // rgb(225,111,0).
        themeContrastColor = Color.rgb(255 - Color.red(themeColor), 255 - Color.green(themeColor), 255 - Color.blue(themeColor));
    }

    /**
     * Takes the manually chosen language when is_setting_language is set. Otherwise it maps the
     * system locale, saves the mapping and, if it differs from the last saved language, reports it
     * to the server. Then it applies the chosen locale to the application resources.
     */
    public void updateLocale() {
        Configuration conf = getResources().getConfiguration();
        boolean isSettingLanguage = sharedPrefs.getBoolean("is_setting_language", false, true);
        AppLog.log("BaseApplication","本地化::"+isSettingLanguage);
        Locale systemLanguageType = LocaleUtils.getSystemLocale(this, getResources().getConfiguration());

        String languageTag = null;
        //不跟随系统
        if (isSettingLanguage) {
            // Once this branch runs languageTag is non-null, even when the stored value is empty,
            // so the manual path below is taken.
            languageTag = sharedPrefs.getString("sp_key_language", "", true);

            AppLog.log("BaseApplication","语言是"+ languageTag + "  :另一个: "+systemLanguageType.getLanguage());
        }
        LanguageType languageType;
        LanguageModel languageModel;
        // Country of the system locale, used only for the mapping in resolveLanguageModel.
        String area_code = systemLanguageType.getCountry();
        SharedPreferences.Editor editor = sharedPrefs.appEditor();

        //手动点击过切换语言
        if (languageTag!=null) {
            languageType = LanguageType.fromTag(languageTag);
            AppLog.log("BaseApplication","languageType:   " + languageType.languageTag+"  :第二个:  "+languageType.locale);
            // On the manual path only the area is saved; sp_key_locale and is_setting_language are
            // left as they were.
            editor.putString("sp_key_language_area", languageType.locale.getCountry());
            editor.commit();
        } else {
            AppLog.log("BaseApplication", "没有手动设置过语言");
            String oldLanguage = sharedPrefs.getString("sp_key_language", "", true);
            languageModel = resolveLanguageModel(systemLanguageType.getLanguage(), area_code);
            //与上一次保存的系统语言不一致
            String systemNextLanguage = LanguageType.values()[languageModel.getIndex()].languageTag;
                if (!oldLanguage.equalsIgnoreCase(systemNextLanguage)) {
                // The server is updated only when the mapped language differs from the last saved
                // one, using the stored session_key.
                String sessionKey = sharedPrefs.getString("session_key", "");
                AppLog.log("BaseApplication", "systemNextLanguage:"+systemNextLanguage+"   :国家代码:  "+area_code);
                        ApiConfig.setLanguage(sessionKey, systemNextLanguage);
                // A failed request is only logged; the local preferences below are written
                // whatever the result.
                LocaleService.INSTANCE.updateLanguage(systemNextLanguage)
                        .subscribe(new BaseObserver<ApiResult>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                AppLog.log("BaseApplication", "网络不好,语言未保存到服务器");

                            }

                            @Override
                            public void onNext(ApiResult serverResult) {
                                AppLog.log("BaseApplication", "成功保存语言到服务器"+serverResult.toString());
                            }
                        });
            }
            AppLog.log("BaseApplication",
                    "语言是:" + languageModel.getLanguageType().locale.getLanguage() + ":地区是:"
                            + languageModel.getLanguageType().locale.getCountry() + ":索引值是:" + languageModel.getIndex());

            languageType = languageModel.getLanguageType();
            // Saves the mapped tag, index and area and clears is_setting_language, so the next
            // call compares against this language.
            editor.putString("sp_key_language", systemNextLanguage);
            editor.putInt("sp_key_locale", languageModel.getIndex());
            editor.putBoolean("is_setting_language", false);
            editor.putString("sp_key_language_area", languageType.locale.getCountry());
            editor.commit();
        }
        AppLog.log("BaseApplication","  :  languageType.locale:  " + languageType.locale);
        // On API 24 and later both the primary locale and a one-entry locale list are set, after
        // LocaleSupport.prepare; older versions set the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(languageType.locale);
            LocaleSupport.prepare();
            conf.setLocales(LocaleListFactory.create(new Locale[]{languageType.locale}));
        } else {
            conf.locale = languageType.locale;
        }
        // Applies the configuration to the application's resources; activities already created
        // keep their own resources.
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());

    }

    //对当前支持的语言判断，再给相应的语言
    private LanguageModel resolveLanguageModel(String language, String country) {
        // Branches are tested in order and the first match wins. A country match alone is enough,
        // so country "JP" selects index 4 unless an earlier branch matched, and no match gives
        // English with index 0.
        AppLog.log("BaseApplication", "地区是:" + country + ":语言:" + language);
        int languageIndex = 1;
        LanguageType languageType;
        if (language.equals(LanguageType.CHINESE_SIMPLE_TYPE.languageTag) || (language.equals("zh_CN") || country.equals("CN"))) {
            languageIndex = 1;
            languageType = LanguageType.CHINESE_SIMPLE_TYPE;
        } else if (language.equals(LanguageType.CHINESE_SIMPLE_TYPE.languageTag) || (language.equals("zh_TW") || country.equals("TW"))) {
            languageIndex = 2;
            languageType = LanguageType.CHINESE_TRAD_TYPE;
        } else if (language.equals(LanguageType.KOREAN_TRAD_TYPE.languageTag) || (language.equals("ko") || country.equals("KR"))) {
            languageIndex = 3;
            languageType = LanguageType.KOREAN_TRAD_TYPE;
        } else if (language.equals(LanguageType.JAPAN_TRAD_TYPE.languageTag) || (language.equals("ja") || country.equals("JP"))) {
            languageIndex = 4;
            languageType = LanguageType.JAPAN_TRAD_TYPE;
        } else if (language.equals(LanguageType.GERMAN_TRAD_TYPE.languageTag) || (language.equals("de") || country.equals("DE"))) {
            languageIndex = 5;
            languageType = LanguageType.GERMAN_TRAD_TYPE;
        } else if (language.equals(LanguageType.FRANCE_TRAD_TYPE.languageTag) || (language.equals("fr") || country.equals("FR"))) {
            languageIndex = 6;
            languageType = LanguageType.FRANCE_TRAD_TYPE;
        } else if (language.equals(LanguageType.RUSSIAN_TRAD_TYPE.languageTag) || (language.equals("rus") || country.equals("RU"))) {
            languageIndex = 7;
            languageType = LanguageType.RUSSIAN_TRAD_TYPE;
        } else if (language.equals(LanguageType.SPANISH_TRAD_TYPE.languageTag) || (language.equals("es") || country.equals("ES"))) {
            languageIndex = 8;
            languageType = LanguageType.SPANISH_TRAD_TYPE;
        } else if (language.equals(LanguageType.PORTUGUESE_TRAD_TYPE.languageTag) || (language.equals("pt") || country.equals("PT"))) {
            languageIndex = 9;
            languageType = LanguageType.PORTUGUESE_TRAD_TYPE;
        } else if (language.equals(LanguageType.ARABIC_TRAD_TYPE.languageTag) || (language.equals("ar") || country.equals("EG"))) {
            languageIndex = 10;
            languageType = LanguageType.ARABIC_TRAD_TYPE;
        } else if (language.equals(LanguageType.CZECH_TRAD_TYPE.languageTag) || (language.equals("cs") || country.equals("CZ"))) {
            languageIndex = 11;
            languageType = LanguageType.CZECH_TRAD_TYPE;
        } else if (language.equals(LanguageType.ITALIAN_TRAD_TYPE.languageTag) || (language.equals("it") || country.equals("IT"))) {
            languageIndex = 12;
            languageType = LanguageType.ITALIAN_TRAD_TYPE;
        } else if (language.equals(LanguageType.POLSKI_TRAD_TYPE.languageTag) || (language.equals("pl") || country.equals("PL"))) {
            languageIndex = 13;
            languageType = LanguageType.POLSKI_TRAD_TYPE;
        } else if (language.equals(LanguageType.HUNGARY_TRAD_TYPE.languageTag) || (language.equals("hu") || country.equals("HU"))) {
            languageIndex = 14;
            languageType = LanguageType.HUNGARY_TRAD_TYPE;
        } else {
            languageIndex = 0;
            languageType = LanguageType.ENGLISH_TYPE;
        }
        // Index and type are stored together; updateLocale uses the index both for the
        // LanguageType.values() lookup and as sp_key_locale.
        LanguageModel languageModel = new LanguageModel();
        languageModel.setIndex(languageIndex);
        languageModel.setLanguageType(languageType);

        return languageModel;
    }


}
