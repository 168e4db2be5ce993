/*
 * Picks the screen the app opens on at launch. start() builds an observable whose source is
 * checkStep, which reads the stored version code, session data and locale and emits one step
 * constant. After a 300 ms delay, stepObserver turns that step into an Intent and passes it to the
 * view. attachView must run before start, because checkStep, stepObserver and buildNextIntent all
 * call view.getContext(). start also runs AppInitializer and a version check whose result is only
 * logged.
 */
package launcher;

import android.content.Intent;
import android.content.SharedPreferences;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.main.model.VersionData;
import com.tormenix.app.main.view.activity.FirstLanguageChooseActivity;
import com.tormenix.app.main.view.activity.FirstUnitChooseActivity;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.view.activity.LoginActivity;
import com.tormenix.app.user.view.activity.NewLoginActivity;
import com.tormenix.app.user.view.activity.UpdateWarnActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import utils.LocaleUtils;
import prefs.SpStore;
import app.account.UserManager;
import account.VersionCheck;

import startup.AppInitializer;
import launcher.LauncherView;

import model.LauncherModel;

import config.AppConfig;

import repository.AppVersionRepository;

import app.settings.FeatureFlags;

import localization.LocaleCallback;

import reactive.Emitter;
import reactive.Observable;

import observer.ValueObserver;

import logging.AppLog;

/**
 * Launcher presenter.
 *
 */

public class LauncherPresenter {

// ------------------------------
//              常量
// ------------------------------

    public final int STEP_UPGRADE = 0;       // 需要升级
    /**
     * These and STEP_UPGRADE are the only values checkStep emits and stepObserver switches on; any
     * other value leaves intent null, so stepObserver throws.
     */
    public final int STEP_LOGIN = 1;         // 需要登录
    public final int STEP_MAIN = 2;          // 跳到首页
    public final int STEP_FIRST = 3;          // 去语言选择

// ------------------------------
//              变量
// ------------------------------

    LauncherView view;
    LauncherModel model;

    // 全局存储
    SpStore spStore = SpStore.getInstance();

    private AppVersionRepository versionRepo = new AppVersionRepository();
    private UserManager userManager = new UserManager();
    /**
     * Maps an emitted step to exactly one Intent and navigates; every case must assign intent
     * before the break.
     */
    ValueObserver<Integer> stepObserver = new ValueObserver<Integer>() {
        @Override
        public void onNext(Integer step) {
            Intent intent = null;
            switch (step) {
                case STEP_UPGRADE:
                    //去升级
                    SharedPreferences.Editor edit = spStore.edit();
                    // A one-time reset runs only when key_is_delete_sql is true and
                    // key_control_version is still 36 (36 is also the default when unset). It sets
                    // the control version to 63, drops every sync-time key and sends the user to
                    // login.
                    boolean isDeleteSql = spStore.getBoolean("key_is_delete_sql", false, true);
                    int temp = spStore.getInt("key_control_version", 36, true);
                    if (isDeleteSql && temp == 36) {
                        edit.putInt("key_control_version", 63);
                        edit.apply();
                        // Removes any key containing either prefix, such as key_sp_last_syn_time_
                        // followed by a suffix, so the next sync does not rely on old timestamps.
                        for (Map.Entry<String, ?> entry : spStore.getAll().entrySet()) {
                            if (entry.getKey().contains("key_sp_last_syn_time_")) {
                                edit.remove(entry.getKey());
                                edit.apply();
                            } else if (entry.getKey().contains("key_sp_previous_time_")) {
                                edit.remove(entry.getKey());
                                edit.apply();
                            }
                        }
                        //去登录
                        AppLog.debug("LauncherPresenterImpl", "PAGE_VIEW_ACTIVITY---LoginActivity");
                        // This branch does not write key_version_code, so the next launch emits
                        // STEP_UPGRADE again. Since the control version is now 63, that launch
                        // takes the else branch and saves the code.
                        intent = FeatureFlags.INSTANCE.isNewLoginEnabled() ? NewLoginActivity.newIntent(view.getContext())
                                : LoginActivity.newIntent(view.getContext());
                    }else {
                        //直接登录
                        edit.putString("key_version_code", AppConfig.VERSION_CODE);
                        edit.remove("key_new_version");
                        edit.apply();
                        //去主页
                        AppLog.debug("LauncherPresenterImpl", "PAGE_VIEW_ACTIVITY---MainActivity");
                        intent = getMainIntent();
                    }
                    break;

                case STEP_LOGIN:
                    //去登录
                    AppLog.debug("LauncherPresenterImpl", "PAGE_VIEW_ACTIVITY---LOGIN_ACTIVITY");
                    // STEP_LOGIN opens the welcome screen, not a login screen directly.
                    intent = WelcomeActivity.newIntent(view.getContext());
                    break;

                case STEP_MAIN:
                    //去主页
                    AppLog.debug("LauncherPresenterImpl", "PAGE_VIEW_ACTIVITY---MAIN_ACTIVITY");
                    intent = getMainIntent();
                    break;

                case STEP_FIRST:
                    AppLog.debug("LauncherPresenterImpl", "FIRST_ACTIVITY");
                    String language = SpStore.getInstance().getString("sp_key_system_language", "", true);
                    // -1 means no locale was ever stored, so the language chooser runs first.
                    // Otherwise Japanese users skip the unit chooser, because checkStep has
                    // already stored their units.
                    int locale = SpStore.getInstance().getInt("sp_key_locale", -1, true);
                    if (locale!=-1) {
                        Locale locale1 = LocaleUtils.getLocale(view.getContext(), view.getContext().getResources().getConfiguration());
                        String country = locale1.getCountry();
                        String lLanguage = locale1.getLanguage();
                        AppLog.debug("LauncherPresenterImpl", "地区：" + country + "------语言：" + lLanguage);
                        if ("ja".equalsIgnoreCase(lLanguage)
                                || "ja".equalsIgnoreCase(language)
                                || LocaleCallback.LocaleType.JAPAN_TRAD_TYPE.locale.getCountry().equalsIgnoreCase(country)) {
                            intent = WelcomeActivity.newIntent(view.getContext());
                        } else {
                            intent = FirstUnitChooseActivity.Companion.newIntent(view.getContext()); //选择单位
                        }
                    }else {
                        intent =  FirstLanguageChooseActivity.newIntent(view.getContext());
                    }
                    break;

            }
            // Reached only for a step value outside the four constants.
            if (intent == null) {
                throw new RuntimeException("LauncherActivity中，参数错误，不知如何跳转");
            }
            view.navigate(intent);
        }
    };

    /**
     * If BaseApplication is not ready, this goes straight to main. A logged-in user goes to main
     * when the version is valid and to the update warning otherwise. A tourist goes to main, and
     * anyone else to welcome. Every main intent carries key_is_login=false.
     */
    private Intent buildNextIntent()  {
            if (BaseApplication.isReady()) {
                if (userManager.hasAccountUser()) {
                    //有登录用户
                    return VersionCheck.Status.isVersionValid()?MainActivity.newIntent(view.getContext()).putExtra(
                            "key_is_login", false):UpdateWarnActivity.start(view.getContext(), UpdateWarnActivity.Companion.getUpdateType());
                } else if (SpStore.getInstance().getBoolean("key_is_tourist_enter", false, true)) {
                    //有游客用户
                    return MainActivity.newIntent(view.getContext()).putExtra(
                            "key_is_login", false);
                } else {
                    //没有登录
                    return WelcomeActivity.newIntent(view.getContext());
                }
            } else {
                return MainActivity.newIntent(view.getContext()).putExtra(
                        "key_is_login", false);
            }
    }

// ------------------------------
//              逻辑
// ------------------------------

    /**
     * 核心的判断启动逻辑，
     * 会根据情况跳转到不同页面：
     * - 跳转升级
     * - 跳转开始页面
     * - 跳转登陆页面
     * - 跳转主节面
     */

    // 检查该step步骤
    private void checkStep(Emitter<Integer> emitter) {
        // Stays STEP_MAIN unless a version or session rule below overrides it.
        int step = STEP_MAIN;

        String lastCode = spStore.getString("key_version_code", null);

        userManager.syncUsersFromServer();


        // 根据lastCode和code关系，返回下一个step，有各种不同情况
        String language = SpStore.getInstance().getString("sp_key_system_language", "", true);
        Locale locale = LocaleUtils.getLocale(view.getContext(),view.getContext().getResources().getConfiguration());
        String country = locale.getCountry();
        String lLanguage = locale.getLanguage();
        AppLog.debug("LauncherPresenterImpl", "地区：" + country + "------语言：" + lLanguage+"------lastCode----"+lastCode);
        // Matches when the device language is ja, the stored language is ja, or the country equals
        // JAPAN_TRAD_TYPE's country. Any of these forces weight unit 1 and the cm height label.
        if ("ja".equalsIgnoreCase(lLanguage) || "ja".equalsIgnoreCase(language) || LocaleCallback.LocaleType.JAPAN_TRAD_TYPE.locale.getCountry().equalsIgnoreCase(country)) {
            SharedPreferences.Editor edit1 = SpStore.getInstance().edit();
            edit1.putInt("unit_weight", 1);
            edit1.putString("unit_height", view.getContext().getString(R.string.system_unit_switch_height_names_cm));
            // commit() writes synchronously, so the units are stored before the step is emitted
            // and read later.
            edit1.commit();
        }
        // A null lastCode means no version was ever saved (first run). A different code means the
        // app was upgraded. An equal code falls through to the session check.
        if (lastCode == null) {
            AppLog.warn("LauncherPresenterImpl", "FIRST_ACTIVITY--KEY_VERSION_CODE:"+AppConfig.VERSION_CODE);
            step = STEP_FIRST;
        }else if (!lastCode.equals(AppConfig.VERSION_CODE)) {
            step = STEP_UPGRADE;
        } else {
            String sessionKey = spStore.getString("session_key", null);
            boolean deleteAccount = spStore.getBoolean("delete_account", false, true);
            AppLog.debug("LauncherPresenterImpl", "sessionKey:+ " + (sessionKey == null ? "null" : "***") + "   : 状态是 :" + userManager.hasAccountUser());
            // With an account user, login is needed only when session_key is missing. Without one,
            // it is needed only when delete_account is true. For example, an account user with a
            // session stays on STEP_MAIN.
            if (userManager.hasAccountUser() ? sessionKey == null : deleteAccount) {
                step = STEP_LOGIN;
            }
        }
        // Emits a single step. The delay and subscription set up in start decide when stepObserver
        // receives it.
        emitter.onNext(step);
    }

    /**
     * Shared by the upgrade and main cases, so both follow the same login and tourist rules in
     * buildNextIntent.
     */
    Intent getMainIntent() {
        return buildNextIntent();
    }

// ------------------------------
//            创建和绑定
// ------------------------------

    public void start() {
        model = new LauncherModel();
        // step的可观察对象
        Observable<Integer> onStep = Observable.create((self) -> checkStep(self));


        // 额外行为
        AppInitializer.INSTANCE.init();

        // The 300 ms delay postpones navigation. The version check below is subscribed right away
        // and is not awaited before navigating.
        onStep.delay(300L, TimeUnit.MILLISECONDS).subscribe(stepObserver);
        versionRepo.checkVersion().subscribe(new BaseObserver<VersionData>() {
            @Override
            public void onNext(VersionData versionData) {
                // A null result is ignored. A beta result only writes a log line and never changes
                // navigation.
                if (versionData == null) {
                    return;
                }
                if (versionData.isBeta) {
                    AppLog.debug("hr", "成功更新设备列表信息");
                }

            }
        });
    }

    /**
     * Must be called before start, because every intent builder uses this view's context.
     */
    public void attachView(LauncherView view) {
        this.view = view;
    }

}
