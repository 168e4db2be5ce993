/*
 * Hosts the app's main tab screen. initView resets first-run preference flags and registers the
 * local broadcast receivers. When a current user exists, it then builds the tab fragments, starts
 * the scale manager and session tracker and runs the first data sync; otherwise it clears the
 * cached user list and broadcasts a logout. The static factories build launch intents: initView
 * reads their key_is_register extra, and onNewIntent reads key_tab_index and key_clear_fragment.
 * The receivers drive the tab bar, charts and health-sync dialogs, and one shared progressDialog
 * field is opened by showLoading or initUser and closed by measured-data broadcasts.
 */
package com.tormenix.app.main.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.base.BaseFragment;
import com.tormenix.app.main.widget.MainTabHost;
import com.tormenix.app.user.model.UserModel;

import java.util.Locale;

import account.AccountChecker;
import account.AccountSession;

import broadcast.LocalBroadcaster;

import cache.CacheHelper;

import app.ui.callback.SoundToggleView;

import data.Caller;

import healthsync.HealthSyncDialog;

import html5.Html5TabFragment;

import app.settings.FeatureFlags;

import app.googlefit.GoogleFitManager;

import utils.LocaleUtils;

import logging.LogUtils;

import app.measure.fragment.NewMeasureFragment;
import app.measure.fragment.MeasureTypeFragment;

import message.MessageCenter;

import mine.MineFragment;

import network.NetworkChangeReceiver;

import permission.PermissionHelper;

import report.ReportHelper;

import scale.ScaleManager;

import setting.SoundSettingListener;

import prefs.SpStore;

import sync.DataSyncManager;

import trend.TrendFragment;

import activity.TabHostActivity;

import app.settings2.VersionUpdateReceiver;

import app.account.UserManager;

public class MainActivity extends TabHostActivity implements SoundSettingListener, SoundToggleView {

    /**
     * Stores the Boolean under key_is_login; nothing in this class reads that extra back.
     */
    public static Intent createLoginIntent(Context context, Boolean isLogin) {
        return new Intent(context, MainActivity.class)
                .putExtra("key_is_login", isLogin);
    }

    /**
     * Assigned in initView, so it is null until then; onEnabledChanged checks for that.
     */
    public MainTabHost tabHost;
    LocalBroadcaster localBroadcastManager;
    BroadcastReceiver logoutReceiver;
    /**
     * Always the trend fragment from the latest createFragments call; tabSwitchReceiver calls
     * showChart on it.
     */
    private BaseFragment syncService;
    /**
     * Read from key_is_register in initView; it decides whether the girth and scale guides are
     * switched on.
     */
    private boolean isRegister = false;
    UserManager userManager = UserManager.INSTANCE;
    SpStore spHelper = SpStore.getInstance();
    NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    /**
     * Its lifecycle spans the activity: attach, init, loadDevices, startScan and syncData in
     * initView, the refresh calls in onResume, and release in onDestroy.
     */
    scale.ScaleManager scaleManager = new scale.ScaleManager();
    private PermissionHelper permissionHelper = new PermissionHelper();
    VersionUpdateReceiver appInfoUploader = new VersionUpdateReceiver();
    /**
     * Both health-sync dialogs are created lazily by dealReceiver, reused afterwards, and
     * dismissed in onDestroy.
     */
    private HealthSyncDialog fitbitDialog;
    private HealthSyncDialog googleFitDialog;
    private MainActivity.ThemeColorReceiver themeColorReceiver;
    /**
     * Shared by showLoading, hideLoading, initUser's first-sync path and dealReceiver, so any of
     * them may show or dismiss the same dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Started in initView only when a user exists, and stopped in onDestroy.
     */
    private final analytics.SessionTracker sessionTracker = new analytics.SessionTracker();

    analytics.SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    /** This install's Android id, sent with the app info. */
    private String getAndroidId() {
        return android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    @Override
    public void showLoading() {
        // Built once and reused, and cannot be cancelled by the user; only hideLoading,
        // dealReceiver or onDestroy closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Carries no extras, so initView treats the launch as not a registration and turns both guides
     * off.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    public static Intent newIntent(Context context, boolean isLogin) {
        return createLoginIntent(context, isLogin);
    }

    public static Intent createIntent(Context context, int tabIndex) {
        return createTabIntent(context, tabIndex);
    }

    /**
     * With key_clear_fragment set, onNewIntent resets the tabs and clamps the index to the last
     * tab instead of using it as given.
     */
    public static Intent createClearTabIntent(Context context, int tabIndex) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_tab_index", tabIndex);
        intent.putExtra("key_clear_fragment", true);
        return intent;
    }

    /**
     * A true isRegiser makes initView set both the girth and scale guide flags to true.
     */
    public static Intent createRegisterIntent(Context context, Boolean isLogin, boolean isRegiser) {
        return new Intent(context, MainActivity.class)
                .putExtra("key_is_register", isRegiser)
                .putExtra("key_is_login", isLogin);
    }

    public static Intent createHomeIntent(Context context, Boolean isLogin, boolean isRegister) {
        return createRegisterIntent(context, isLogin, isRegister);
    }

    /**
     * Only onNewIntent honours key_tab_index, and only when it is 0 or more; a fresh launch
     * through initView always opens tab 0.
     */
    public static Intent createTabIntent(Context context, int tabIndex) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_tab_index", tabIndex);
        return intent;
    }

    /**
     * This method and the next two are plain aliases of createTabIntent.
     */
    public static Intent newIntent(Context context, int tabIndex) {
        return createTabIntent(context, tabIndex);
    }

    public static Intent getCallIntentWithFragmentIndex(Context context, int tabIndex) {
        return createTabIntent(context, tabIndex);
    }

    public static Intent createMainIntent(Context context, int tabIndex) {
        return createTabIntent(context, tabIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * Rebuilds and reloads the whole fragment set before selecting, so the index must fit the
     * current layout: 0 to 2 in three-tab mode, 0 to 3 otherwise.
     */
    public void selectTab(int index) {
        loadFragments(R.id.fragmentContainer, createFragments());
        tabHost.setCurrentTab(index);
    }

    /**
     * Each call builds new instances and replaces syncService, so the chart broadcast always
     * reaches the trend fragment currently shown. The order is measure, trend, [explore], mine; in
     * the tab bar's three-tab mode (MainTabHost: logged in without an account user) explore is
     * dropped, so mine moves from index 3 to 2.
     */
    private BaseFragment[] createFragments() {
        final BaseFragment measureFragment;
        // The same flag decides both the measure fragment and the trend fragment, so the two
        // always come from the same generation.
        if (FeatureFlags.INSTANCE.isNewMeasureEnabled()) {
            measureFragment = MeasureTypeFragment.Companion.newInstance();
        } else {
            measureFragment = new NewMeasureFragment();
        }
        if (FeatureFlags.INSTANCE.isNewMeasureEnabled()) {
            // The flagged trend fragment is bound to the main user's serverId, not to the current
            // user's.
            syncService = TrendFragment.Companion.newInstance(false, UserManager.INSTANCE.getMainUser().serverId);
        } else {
            syncService = new TrendFragment();
        }
        final MineFragment mineFragment = new MineFragment();
        if (BaseApplication.isLoggedIn() && !userManager.hasAccountUser()) {
            return new BaseFragment[]{
                    measureFragment,
                    syncService,
                    mineFragment
            };
        }
        return new BaseFragment[]{
                measureFragment,
                syncService,
                new Html5TabFragment(),
                mineFragment
        };
    }

    @Override
    protected void initView() {

        // uploadAppInfo runs before the guide flags below are written, so it sees the value saved
        // on the previous launch (true on a first run, from its default).
        appInfoUploader.attachView(this);
        uploadAppInfo();
        // These four flags are reset on every initView, and commit writes them synchronously
        // before anything reads them.
        SpStore.getInstance().editor()
                .putBoolean("key_is_show_location", true) // 默认弹出
                .putBoolean("key_is_bluetooth_permission", true)
                .putBoolean("key_is_show_wsp_network_error", true)
                .putBoolean("delay_scan", false).commit();
        // 注册第一次引导图
        isRegister = getIntent().getBooleanExtra("key_is_register", false);
        // A registration launch turns both guides on; any other launch, including one with no
        // extra, turns them off.
        if (isRegister) {
            spHelper.editor()
                    .putBoolean("key_is_show_girth_guide", true)
                    .putBoolean("key_is_show_scale_guide", true)
                    .commit();
        } else {
            spHelper.editor()
                    .putBoolean("key_is_show_girth_guide", false)
                    .putBoolean("key_is_show_scale_guide", false)
                    .commit();
        }

        tabHost = findViewById(R.id.mainTabHost);
        userManager.refresh();

        // The receiver belongs to the application; unregistering it first keeps a repeated
        // initView from adding it twice.
        logoutReceiver = ((BaseApplication) getApplicationContext()).getLogoutReceiver();
        localBroadcastManager = LocalBroadcaster.getInstance(getContext().getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kit_new_action_user_logout");
        intentFilter.addAction("action_logout_type_no_tourist");
        intentFilter.addAction("action_logout_type_has_tourist");
        localBroadcastManager.unregisterReceiver(logoutReceiver);
        localBroadcastManager.registerReceiver(logoutReceiver, intentFilter);

        // Registered even when no user exists; onDestroy removes it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_show_chart");
        filter.addAction("broadcast_scale_user");
        filter.addAction("key_update_message");
        localBroadcastManager.registerReceiver(tabSwitchReceiver, filter);

        if ((userManager != null) && (userManager.getCurrentUser() != null)) {
            ReportHelper.init();
            AccountSession.INSTANCE
                    .setSession(userManager.getSession());

            // The tab bar must be initialised and given the preference store before selectTab sets
            // its current tab.
            tabHost.init(this);
            tabHost.setSpHelper(spHelper);
            final int tabIndex = 0;
            selectTab(tabIndex);

            scaleManager.attach(this);
            scaleManager.init();
            scaleManager.loadDevices();

            // If the language was chosen in the app, default units apply only when the stored code
            // is "jp"; otherwise they follow the device locale, applying when its language is
            // "ja".
            if (SpStore.getInstance().getBoolean("is_setting_language", false, true)) {
                if ("jp".equals(SpStore.getInstance().getString("sp_key_language", "", true))) {
                    setDefaultUnits();
                }
            } else {
                String defaultLanguage = "ja";
                Locale currentLocale = LocaleUtils.getLocale(this, getResources().getConfiguration());
                if (defaultLanguage.equals(currentLocale.getLanguage())) {
                    setDefaultUnits();
                }
            }
            spHelper.editPersistent()
                    .putBoolean("delete_account", false).commit();
            getSessionTracker().start();
            AccountChecker.INSTANCE.check(this);
            registerReceivers();
            // after the receivers: the first sync's dialog closes on their update broadcast
            initUser();

            // The registerReceiver overload that takes an export flag exists from API 33; older
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
            scaleManager.startScan();
            scaleManager.syncData();
            MessageCenter.INSTANCE.refresh();

        } else {
            // No current user: the cached user list is removed and the logout broadcast goes to
            // the application's receiver registered just above.
            final String clearUsersKey = "key_cache_user_list";
            CacheHelper.get(this)
                    .remove(clearUsersKey);
            localBroadcastManager.sendBroadcast(new Intent("kit_new_action_user_logout"));
            LogUtils.e("当前用户为空，需要返回登陆界面");
        }

    }

    /**
     * Runs only from initView after a current user was found, so its logout branch is not reached
     * from there.
     */
    private void initUser() {
        if (UserManager.INSTANCE.getCurrentUser() != null) {
            UserModel userModel = UserManager.INSTANCE.getCurrentUser();
            // Accounts of type 1 skip all syncing, so no first-sync dialog is shown for them.
            if (userModel.accountType == 1) {
                return;
            }

            long serverId = userModel.serverId;
            Caller.startSync(this, serverId);

            // Both timestamps are kept per user; for serverId 42 the keys are
            // key_sp_last_syn_time_42 and key_sp_previous_time_42.
            long lastSync = SpStore.getInstance().getLong(
                    "key_sp_last_syn_time_" + serverId, 0L, true);
            long startSync = SpStore.getInstance().getLong(
                    "key_sp_previous_time_" + serverId, 0L, true);
            // Both timestamps at 0 means this user has never synced, so a blocking dialog is shown
            // until dealReceiver gets an update or error broadcast.
            if (lastSync == 0 && startSync == 0) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
            MessageCenter.INSTANCE.sync(serverId);
            DataSyncManager measureManager = DataSyncManager.INSTANCE;
            measureManager.syncMeasureData(serverId, this);
            measureManager.syncUserData(serverId, this);

        } else {
            LogUtils.e("当前用户为空，需要返回登陆界面");

            // key_other_login marks this logout as caused by a missing user rather than one
            // requested by the user.
            Intent intent = new Intent("kit_new_action_user_logout");
            intent.putExtra("key_other_login", true);
            LocalBroadcaster
                    .getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    protected void refreshThemeColor() {
        // Also called from ThemeColorReceiver, so both paths apply the same colour.
        tabHost.setTabSelectedColor(getThemeColor());
    }

    /**
     * 上传APP与设备信息
     */
    private void uploadAppInfo() {
        // The upload is skipped while a guide is still pending: with the guide flag on and the
        // weight measure screen never entered, or with the scale guide on, nothing is sent.
        final boolean isShowGuide = FeatureFlags.INSTANCE.isMeasureGuideEnabled();
        final boolean key_is_first_enter_weight_measure_fragment = SpStore.getInstance()
                .getBoolean("key_is_first_enter_weight_measure_fragment", true, true);
        final boolean showScaleGuide = SpStore.getInstance()
                .getBoolean("key_is_show_scale_guide", true, false);
        // 判断是否是第一次进入体重测量
        if ((!isShowGuide || !key_is_first_enter_weight_measure_fragment) && !showScaleGuide) {
            final String language = spHelper.getString("sp_key_language", "", true);
            // Sends the language stored in the app (empty if none was chosen) and this install's
            // Android id, together with fixed version, brand and platform strings.
            appInfoUploader.upload("3.19.1", "Acme", "android", language, getAndroidId());
        }
    }

    private void setDefaultUnits() {
        // The weight unit is stored as an int code, while the height unit is stored as the
        // localized text of the cm string, not as its resource id.
        int defaultWeightUnit = 1;
        int defaultHeightUnit = R.string.system_unit_switch_height_names_cm;

        SharedPreferences.Editor sp = SpStore.getInstance().editPersistent();
        sp.putInt("unit_weight", defaultWeightUnit);
        sp.putString("unit_height", getString(defaultHeightUnit));
        // apply writes asynchronously, unlike the commit calls elsewhere in this class.
        sp.apply();
    }

    /**
     * Does not call super, so no view or fragment state is put into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialogs' windows aren't left attached to a
        // destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (fitbitDialog != null) {
            fitbitDialog.dismiss();
        }
        if (googleFitDialog != null) {
            googleFitDialog.dismiss();
        }
        super.onDestroy();
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as networkReceiver is when initView found no user; the catch prints the
        // trace.
        try {
            scaleManager.release();
            getSessionTracker().stop();
            // Releases the BLE scan service for this context.
            com.dravanex.qnble.scanner.BleScanService.release(this);
            if (themeColorReceiver != null) {
                LocalBroadcaster
                        .getInstance(this).unregisterReceiver(themeColorReceiver);
            }
            if (dealReceiver != null) {
                LocalBroadcaster
                        .getInstance(this).unregisterReceiver(dealReceiver);
            }
            LocalBroadcaster.getInstance(this).unregisterReceiver(tabSwitchReceiver);
            LocalBroadcaster.getInstance(this).unregisterReceiver(redDotReceiver);
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 跳转意图
        LogUtils.d("MainActivity", "跳转意图:   " + intent.getBooleanExtra("key_clear_fragment", false));
        // The fragments are rebuilt on every new intent, including one with neither extra.
        loadFragments(R.id.fragmentContainer, createFragments());
        if (intent.getBooleanExtra("key_clear_fragment", false)) {
            // Falls back to the tab already shown when key_tab_index is absent.
            int currentTabIndex = intent.getIntExtra("key_tab_index", tabHost.getCurTabIndex());
            // Read before resetTabs, and used below as the upper bound for the clamp.
            int tabCount = tabHost.getTabCount();
            tabHost.setSpHelper(spHelper);
            tabHost.resetTabs();
            // Clamps to the last tab. For example, index 3 with only 3 tabs selects
            // tab 2. Without the extra, the current tab is kept.
            tabHost.setCurrentTab(Math.min(currentTabIndex, tabCount - 1));
        } else {
            // Defaults to -1, so an intent without key_tab_index leaves the selected tab
            // unchanged; for example, index 2 resets the tabs and selects tab 2.
            int targetTabIndex = intent.getIntExtra("key_tab_index", -1);
            if (targetTabIndex >= 0) {
                tabHost.setSpHelper(spHelper);
                tabHost.resetTabs();
                tabHost.setCurrentTab(targetTabIndex);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initView, so scale state, devices
        // and data are refreshed each time the screen returns.
        scaleManager.resume();
        scaleManager.refreshState();
        scaleManager.refreshScaleUser();
        scaleManager.refreshDevices();
        DataSyncManager.INSTANCE.sync(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google Fit gets the sign-in result before super passes it on to the fragments.
        GoogleFitManager.INSTANCE.onSignInResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The whole process is ended 500 ms after back is pressed, so services and pending work in
        // the process stop with it, not only this activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 500L);
        super.onBackPressed();
    }

    /**
     * Uses localBroadcastManager, so it must run after initView assigns it; a new
     * ThemeColorReceiver is created on each call.
     */
    public void registerReceivers() {
        themeColorReceiver = new MainActivity.ThemeColorReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("notice");
        filter.addAction("action_themecolor");
        localBroadcastManager.registerReceiver(themeColorReceiver, filter);
        IntentFilter redDotFilter = new IntentFilter("action_red_dog");
        redDotFilter.addAction("action_red_dog_feedback");
        localBroadcastManager.registerReceiver(redDotReceiver, redDotFilter);
        IntentFilter dealFitbitFilter = new IntentFilter();
        dealFitbitFilter.addAction("DEAL_FITBIT_ACTION");
        dealFitbitFilter.addAction("DEAL_GOOGLE_ACTION");
        // The three measured-data actions are what close the first-sync progress dialog.
        dealFitbitFilter.addAction(Caller.getActionMeasuredDataUpdateError());
        dealFitbitFilter.addAction(Caller.getActionMeasuredDataUpdate());
        dealFitbitFilter.addAction(Caller.getActionMeasuredDataUpdateAll());
        localBroadcastManager.registerReceiver(dealReceiver, dealFitbitFilter);
    }

    /**
     * 监听主题色变化
     */
    public class ThemeColorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // "notice" is in the filter but ignored here; only the theme colour action recolours
            // the tab bar.
            if (action.equals("action_themecolor")) {
                tabHost.setTabSelectedColor(getThemeColor());
            }
        }
    }

    @Override
    public void enableSound(boolean flag) {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // 修改底部红点
        if (tabHost != null) {
            tabHost.setMineRedDot(enabled);
        }
    }

    /**
     * Both flags start false and each broadcast updates only its own flag; with messages true and
     * feedback false the dot shows, and it hides only once both are false.
     */
    private boolean unreadMessages, unreadFeedback;

    /** The unread marks of the messages and of the feedback replies: the Me tab's dot shows while either is set. */
    private final BroadcastReceiver redDotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than action_red_dog is treated as the feedback one; the filter
            // registers only these two.
            if ("action_red_dog".equals(intent.getAction())) {
                unreadMessages = intent.getBooleanExtra("key_red_dog_flag", false);
            } else {
                unreadFeedback = intent.getBooleanExtra("key_red_dog_flag_feedback", false);
            }
            onEnabledChanged(unreadMessages || unreadFeedback);
        }
    };

    private BroadcastReceiver tabSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "broadcast_show_chart":
                    // The extra is a string resource id naming the chart, defaulting to the weight
                    // chart.
                    final int chartRes = intent.getIntExtra("extra_chart_name", R.string.weight);
                    // Tab 1 is the trend tab in both the three-tab and four-tab layouts.
                    tabHost.setCurrentTab(1);
                    if (syncService instanceof TrendFragment) {
                        ((TrendFragment) syncService).showChart(chartRes);
                    } else if (syncService instanceof TrendFragment) {
                        ((TrendFragment) syncService).showChart(chartRes);
                    }
                    break;
                case "broadcast_scale_user":
                    scaleManager.refreshScaleUser();
                    break;
                case "key_update_message":
                    // Reruns the guide check, so the upload goes out once the guides are no longer
                    // pending.
                    uploadAppInfo();
                    break;
            }
        }
    };
    private BroadcastReceiver dealReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared case-insensitively, and the measured-data action strings come
            // from Caller at call time.
            if (intent.getAction().equalsIgnoreCase("DEAL_FITBIT_ACTION")) {
                LogUtils.d("mainActivity", "fitbit请求失败");
                // Defaults to false, so a broadcast without the extra counts as a failure: the
                // switch goes off, the token is cleared and the dialog is shown.
                boolean fitbitSwitch = intent.getBooleanExtra("DEAL_FITBIT_SWITCH", false);
                if (!fitbitSwitch) {
                    SharedPreferences.Editor shared = SpStore.getInstance().editor();
                    shared.putBoolean("fit_bit_switch", false);
                    shared.putString("fit_bit_access_token", "");
                    shared.commit();

                    // The dialog is reused and shown only if it is not already visible, so
                    // repeated failures do not stack dialogs.
                    if (fitbitDialog == null) {
                        fitbitDialog = new HealthSyncDialog(MainActivity.this, getThemeColor(), MainActivity.this, false);
                    }
                    if (!fitbitDialog.isShowing()) {
                        fitbitDialog.show();
                    }
                }

            } else if (intent.getAction().equalsIgnoreCase("DEAL_GOOGLE_ACTION")) {
                LogUtils.d("mainActivity", "googlefit连接失败");
                // Defaults to true, unlike the Fitbit case, so a broadcast without the extra
                // changes nothing.
                boolean googleSwitch = intent.getBooleanExtra("DEAL_GOOGLE_SWITCH", true);
                if (!googleSwitch) {
                    SharedPreferences.Editor shared = SpStore.getInstance().editor();
                    shared.putBoolean("google_fit_switch", false);
                    shared.commit();

                    if (googleFitDialog == null) {
                        googleFitDialog = new HealthSyncDialog(MainActivity.this, getThemeColor(), MainActivity.this, false);
                    }
                    if (!googleFitDialog.isShowing()) {
                        googleFitDialog.show();
                    }
                }

            } else if (intent.getAction().equalsIgnoreCase(Caller.getActionMeasuredDataUpdateError())) {
                LogUtils.d("MainActivity", "ACTION_MEASURED_DATA_UPDATE_ERROR");
                // On error the dialog is dismissed whether or not it is showing; the two update
                // actions below check isShowing first.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } else if (intent.getAction().equalsIgnoreCase(Caller.getActionMeasuredDataUpdate())) {
                if (progressDialog != null
                        && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtils.d("MainActivity", "getACTION_MEASURED_DATA_UPDATE");
            } else if (intent.getAction().equalsIgnoreCase(Caller.getActionMeasuredDataUpdateAll())) {
                if (progressDialog != null
                        && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtils.d("MainActivity", "getACTION_MEASURED_DATA_UPDATE_ALL");
            }

        }
    };

}
