/*
 * Hosts the main tabbed screen: it builds the tab fragments, switches or rebuilds them from
 * incoming intents, and starts the app's services once a user is present. initViews registers the
 * logout receiver first; if there is no current user it broadcasts a logout and stops there, and
 * otherwise it starts BLE, the presenter, the push alias and the unit defaults, and registers
 * local and system receivers. Two local receivers react to broadcasts: one handles push notices
 * and theme changes, and the other handles sync results and third-party connection failures.
 * onDestroy detaches the presenter and lifecycle helper, stops the scan service and unregisters
 * those receivers.
 */
package com.torravel.foreign.main.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.view.activity.BaseActivity2;
import com.torravel.foreign.base.BaseFragment;
import com.torravel.foreign.domain.common.cache.CacheHelper;
import com.torravel.foreign.domain.common.locale.LocaleUtil;
import com.torravel.foreign.domain.common.log.LogUtil;
import com.torravel.foreign.domain.common.preference.SpHelper;
import com.torravel.foreign.domain.user.data.UserRepositoryImpl;
import com.torravel.foreign.main.presenter.MainPresenter;
import com.torravel.foreign.main.receiver.ConnectivityReceiver;
import com.torravel.foreign.main.view.contract.MainView;
import com.torravel.foreign.main.widget.MainTabHost;
import com.torravel.foreign.measure.ble.BleHelper;
import com.torravel.foreign.measure.view.fragment.MeasureFragment;
import com.torravel.foreign.other.helper.UpdateChecker;
import com.torravel.foreign.other.widget.dialog.ConnectFailDialog;
import com.torravel.foreign.product.fragment.ProductFragment;
import com.torravel.foreign.product.view.fragment.ProductListFragment;
import com.torravel.foreign.service.view.fragment.HealthFragment;
import com.torravel.foreign.service.service.SynMeasuredDataService;
import com.torravel.foreign.user.data.UserInfo;
import com.torravel.foreign.user.data.UserManager;
import com.torravel.foreign.user.view.activity.RequestActivity;
import com.torravel.foreign.user.view.fragment.UserFragment;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.tormenix.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.stats.agent.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示主页面的Activity
 */
public class MainActivity extends BaseActivity2 implements MainView{
    /**
     * Filled in by the generated view binder and set back to null by its unbind.
     */
    @Bind(R.id.mainTabHost)
    public MainTabHost mainTabHost;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver  logoutReceiver;

    UserManager userManager = UserManager.CurrentUserProvider;
    SpHelper spHelper = SpHelper.getInstance();

    /**
     * Created along with the activity, but registered for CONNECTIVITY_ACTION only when initViews
     * gets past the current-user check.
     */
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    MainPresenter mainPresenter = new MainPresenter();
    /**
     * Created in registerReceivers and left null if that never ran, which is why onDestroy checks
     * it before unregistering.
     */
    private NoticeReceiver noticeReceiver;
    private UserRepositoryImpl userSession = new UserRepositoryImpl();
    /**
     * Shown only on a user's first sync; dismissed by actionReceiver when a sync update or error
     * broadcast arrives, or in onDestroy.
     */
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * 从登录界面跳转到主界面的intent
     *
     * @param isLogin  是否为登录
     */
    public static Intent createLoginIntent(Context context, Boolean isLogin) {
        return new Intent(context, MainActivity.class).putExtra("key_is_login", isLogin);
    }

    /**
     * Carries key_clear_fragment, so onNewIntent recreates every tab fragment before selecting the
     * given index.
     */
    public static Intent createClearTabIntent(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_tab_index", index);
        intent.putExtra("key_clear_fragment", true);
        return intent;
    }

    /**
     * Only switches tabs; onNewIntent ignores a negative index.
     */
    public static Intent createTabIntent(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_tab_index", index);
        return intent;
    }
    /**
     * 按intent切换到指定tab，需要时重建fragment
     */
@Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        LogUtil.logWithTag("MainActivity",new Object[]{"跳转意图:   "+intent.getBooleanExtra("key_clear_fragment", false)});
        // With the clear flag, the fragments are rebuilt and the index falls back to the current
        // tab when it is absent. For example, createClearTabIntent(ctx, 2) resets the fragments
        // and selects tab 2.
        if(intent.getBooleanExtra("key_clear_fragment", false)){
            resetFragments(createFragments());
            int k = intent.getIntExtra("key_tab_index",mainTabHost.getCurTabIndex());
            mainTabHost.setSpHelper(spHelper);
            mainTabHost.refreshTabTitles();
            mainTabHost.setCurrentTab(k);
        }else{
            // Without the clear flag the default is -1, so an intent with no index leaves the tabs
            // untouched. Tab titles are refreshed from spHelper before each switch.
            int k = intent.getIntExtra("key_tab_index", -1);
            if (k >= 0) {
                mainTabHost.setSpHelper(spHelper);
                mainTabHost.refreshTabTitles();
                mainTabHost.setCurrentTab(k);
            }
        }


    }
    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }
    /**
     * 初始化fragment,初始化重要东西，极光推送和注册等
     */
    @Override
    protected void initViews() {
        // Runs before syncMeasuredDataIfNeeded, which reads the current user.
        userManager.init();
        syncMeasuredDataIfNeeded();

        // The receiver belongs to the application. Unregistering it first keeps a repeated
        // initViews from registering it twice; LocalBroadcastManager ignores unregistering a
        // receiver it does not hold.
        logoutReceiver = ((BaseApplication) getApplicationContext()).getLogoutReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext().getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kit_new_action_user_logout");
        intentFilter.addAction("action_logout_type_no_tourist");
        intentFilter.addAction("action_logout_type_has_tourist");
        localBroadcastManager.unregisterReceiver(logoutReceiver);
        localBroadcastManager.registerReceiver(logoutReceiver, intentFilter);

        // With no user, the cached user list is dropped and a logout is broadcast, and everything
        // after this point (BLE, tabs, presenter, push, receivers) is skipped.
        if (userManager == null || userManager.getCurrentUser() == null) {
            CacheHelper.getInstance(this).remove("key_cache_user_list");
            localBroadcastManager.sendBroadcast(new Intent("kit_new_action_user_logout"));
            LogUtil.log(new Object[]{"当前用户为空，需要返回登陆界面"});
            return;
        }

        //初始化蓝牙
        BleHelper.init();
        //设置bugly的用户id
        CrashReport.setUserId(userManager.getUserIdText());

        mainTabHost.setTabSelectListener(this);
        mainTabHost.setSpHelper(spHelper);
        // Adds the fragments to the container and opens the first tab.
        showTab(0);

        // The view is attached before refresh and loadData and is detached again in onDestroy.
        mainPresenter.attachView(this);
        mainPresenter.refresh();
        mainPresenter.loadData();

        //设置为日本语言时，使用对应的默认体重和身高单位
        if (SpHelper.getInstance().getBoolean("is_setting_language", false, true)) {
            String lang = SpHelper.getInstance().getString("sp_key_language", "", true);
            if ("jp".equals(lang)) {
                saveDefaultUnits();
            }
        } else {
            String lang = LocaleUtil.getLocale(MainActivity.this).getLanguage();
            if ("ja".equals(lang)) {
                saveDefaultUnits();//系统语言为日语时，同样需要设置相应的单位
            }
        }

        // commit writes synchronously, so the delete_account flag is false before the rest of
        // setup continues.
        spHelper.getAppEditor().putBoolean("delete_account", false).commit();
        getLifecycleHelper().attach();


        /**
         * 恢复推送
         */
        JPushInterface.resumePush(getApplicationContext());
        // The push alias is the master user's id as text, e.g. userId 1024 gives "1024", sent with
        // sequence number 1.
        if (userSession.isLogin()) {
            if (userManager.getMasterUser() != null) {
                long userId = userManager.getMasterUser().userId;
                JPushInterface.setAlias(getApplicationContext(), 1, userId +"");
            }
        }
        // Needs localBroadcastManager, which is assigned earlier in this method.
        registerReceivers();
        Analytics.setEnabled(true);
        // Connectivity changes are system broadcasts, so this receiver is registered with the
        // context rather than with LocalBroadcastManager.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        BleScanService.start(this);
    }
    /**
     * Sets weight unit 1 and stores the localized centimetre label as the height unit; apply
     * writes in the background.
     */
    private void saveDefaultUnits() {
        SharedPreferences.Editor editor = SpHelper.getInstance().getAppEditor();
        editor.putInt("unit_weight", 1);
        editor.putString("unit_height", getString(R.string.system_unit_switch_height_names_cm));
        editor.apply();
    }
    /**
     * With no user, a logout is broadcast with key_other_login set. Otherwise, for a user whose
     * userType is not 1, sync starts, and a blocking dialog is shown when both per-user timestamps
     * are 0, meaning no sync is recorded yet. For example, userId 42 reads key_sp_last_syn_time_42
     * and key_sp_previous_time_42.
     */
    private void syncMeasuredDataIfNeeded() {
        if (UserManager.CurrentUserProvider.getCurrentUser() == null) {
            LogUtil.log(new Object[]{"当前用户为空，需要返回登陆界面"});
            Intent intent = new Intent("kit_new_action_user_logout");
            intent.putExtra("key_other_login", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            UserInfo userInfo = UserManager.CurrentUserProvider.getCurrentUser();
            if (userInfo.userType != 1) {
                long userId = userInfo.userId;
                SynMeasuredDataService.startSync(this, userId);
                long lastSyncTime = SpHelper.getInstance().getLong("key_sp_last_syn_time_"+ userId, 0L, true);
                long previousTime = SpHelper.getInstance().getLong("key_sp_previous_time_" + userId, 0L, true);
                if(lastSyncTime == 0 && previousTime == 0){
                    // Made non-cancelable so the screen stays blocked until actionReceiver
                    // dismisses it on a sync update or error broadcast.
                    progressDialog = new ProgressDialog(MainActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 11, RESULT_OK starts the update checker. Any other result broadcasts
        // DEAL_GOOGLE_ACTION with the switch set to false, which actionReceiver turns into
        // google_fit_switch being off and a failure dialog.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                UpdateChecker.instance.start(this, null, 0, false);
            } else {
                //关闭同步开关
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("DEAL_GOOGLE_ACTION").putExtra("DEAL_GOOGLE_SWITCH", false).putExtra("DEAL_GOOGLE_MESSAGE", ""));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void refreshTabs() {
        // Recolors the tabs with the current theme color.
        mainTabHost.setTabColor(getThemeColor());
    }

    /**
     * Adds a fresh set of fragments on every call, then selects the index.
     */
    public void showTab(int index) {
        addFragments(R.id.fragmentContainer, createFragments());
        mainTabHost.setCurrentTab(index);
    }
/*
* 支持商品页时，再加入商品页的fragment
* */
    private BaseFragment[] createFragments() {
       MeasureFragment measureFragment ;
        switch(1){
            case 1:
                measureFragment = new MeasureFragment();
                break;
            default:
                measureFragment = new MeasureFragment();
                break;
        }
        HealthFragment healthFragment = new HealthFragment();
        UserFragment userFragment = new UserFragment();
        BaseFragment result[]; //主页面的fragment
        if(BaseApplication.isSupported()){
            BaseFragment productFragment;
            switch(BaseApplication.getDefaultType()){
                case 1:
                    productFragment = new ProductFragment();
                    break;
                case 2:
                    productFragment = new ProductListFragment();
                    break;
                default:
                    productFragment = new ProductFragment();
                    break;
            }
            result = new BaseFragment[]{measureFragment
                    ,healthFragment
                    ,userFragment
                    ,productFragment
            };
        }else {
            result = new BaseFragment[]{measureFragment
                    ,healthFragment
                    ,userFragment
            };
        }

        return result;
    }


    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed so the dialog's window is not left attached
        // to it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // If any step here throws, the exception is printed and the steps after it are skipped.
        try {
            mainPresenter.detachView();
            getLifecycleHelper().detach();
            BleScanService.stop(this);
            if (noticeReceiver != null) {
                //解除消息广播
                LocalBroadcastManager.getInstance(this).unregisterReceiver(noticeReceiver);
            }

            if (actionReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
            }

            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The update checker is stopped every time the activity leaves the foreground.
        UpdateChecker.instance.stop();
    }

    /**
     * Each dialog is created on its first failure and reused; the isShowing checks keep repeated
     * failure broadcasts from showing it again.
     */
    private ConnectFailDialog fitbitDialog;
    private ConnectFailDialog googleFitDialog;
    /**
     * Registered in registerReceivers. Actions are compared ignoring case, and the first matching
     * branch handles the broadcast.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("DEAL_FITBIT_ACTION")) {
                LogUtil.logWithTag("mainActivity", new Object[]{"fitbit请求失败"});
                //关闭switch,清空token
                boolean status = intent.getBooleanExtra("DEAL_FITBIT_SWITCH", false);
                if (!status) {
                    SharedPreferences.Editor editor = SpHelper.getInstance().getEditor();
                    editor.putBoolean("fit_bit_switch", false);
                    editor.putString("fit_bit_access_token", "");
                    editor.commit();
                    if (fitbitDialog == null) {
                        fitbitDialog = new ConnectFailDialog(MainActivity.this, getThemeColor(), MainActivity.this, false);
                    }
                    if (!fitbitDialog.isShowing()) {
                        fitbitDialog.show();
                    }
                }
            } else if (intent.getAction().equalsIgnoreCase("DEAL_GOOGLE_ACTION")) {
                LogUtil.logWithTag("mainActivity", new Object[]{"googlefit连接失败"});
                //关闭switch
                boolean status = intent.getBooleanExtra("DEAL_GOOGLE_SWITCH", true);
                if (!status) {
                    SharedPreferences.Editor editor = SpHelper.getInstance().getEditor();
                    editor.putBoolean("google_fit_switch", false);
                    editor.commit();
                    if (googleFitDialog == null) {
                        googleFitDialog = new ConnectFailDialog(MainActivity.this, getThemeColor(), MainActivity.this, false);
                    }
                    if (!googleFitDialog.isShowing()) {
                        googleFitDialog.show();
                    }
                }
            } else if (intent.getAction().equalsIgnoreCase(SynMeasuredDataService.getUpdateErrorActionName())) {
                LogUtil.logWithTag("MainActivity", new Object[]{"ACTION_MEASURED_DATA_UPDATE_ERROR"});
                // On a sync error the dialog is dismissed whether or not it is showing.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } else if (intent.getAction().equalsIgnoreCase(SynMeasuredDataService.getUpdateActionName())) {
                //关闭进度条
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtil.logWithTag("MainActivity", new Object[]{"getACTION_MEASURED_DATA_UPDATE"});
            } else if (intent.getAction().equalsIgnoreCase(SynMeasuredDataService.getUpdateAllActionName())) {
                //关闭进度条
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtil.logWithTag("MainActivity", new Object[]{"getACTION_MEASURED_DATA_UPDATE_ALL"});
            }
        }
    };

    /**
     * Parses the notice_flag JSON. A push_type of "ble_debug" turns on the BLE debug preference
     * and debug logging and opens nothing. Any other type opens RequestActivity unless it is
     * "measurement". A missing push_type makes getString throw a JSONException, which is printed,
     * so nothing opens.
     */
    public class NoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Long message_id = null;
            if ("notice".equals(intent.getAction())) {
                String hostName = null;
                String pathName = null;
                String noticeFlag = intent.getStringExtra("notice_flag");
                String notice_flag_prompt = intent.getStringExtra("notice_flag_prompt");
                try {
                    JSONObject json = new JSONObject(noticeFlag);
                    String push_type = json.getString("push_type");

                    if (push_type != null && push_type.equals("ble_debug")) {
                        SpHelper.getInstance().getEditor().putBoolean("key_ble_debug_enable", true).apply();
                        LogUtil.logger.enableDebug();
                    } else {
                        // message_id, host_name and path_name are read only together. If
                        // message_id is present but host_name or path_name is missing, the
                        // exception skips startActivity; without message_id, all three are passed
                        // as null.
                        if (json.has("message_id")) {
                            message_id = json.getLong("message_id");
                            hostName = json.getString("host_name");
                            pathName = json.getString("path_name");
                        }
                        // 测量类的推送不在这里打开页面
                        if (push_type == null || !push_type.equals("measurement")) {
                            startActivity(RequestActivity.newIntent(getContext(), notice_flag_prompt, hostName,
                                    pathName, message_id, push_type));
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals("action_themecolor")) {
                // Theme change: the tabs are recolored just as in refreshTabs.
                mainTabHost.setTabColor(getThemeColor());
            }
        }
    }

    /**
     * Must run after localBroadcastManager is assigned in initViews. Both receivers registered
     * here are unregistered in onDestroy.
     */
    public void registerReceivers() {
        noticeReceiver = new NoticeReceiver();
        IntentFilter noticeFilter = new IntentFilter();
        noticeFilter.addAction("notice");
        // 皮肤改变
        noticeFilter.addAction("action_themecolor");
        localBroadcastManager.registerReceiver(noticeReceiver, noticeFilter);

        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("DEAL_FITBIT_ACTION");
        actionFilter.addAction("DEAL_GOOGLE_ACTION");
        actionFilter.addAction(SynMeasuredDataService.getUpdateErrorActionName());
        actionFilter.addAction(SynMeasuredDataService.getUpdateActionName());
        actionFilter.addAction(SynMeasuredDataService.getUpdateAllActionName());
        localBroadcastManager.registerReceiver(actionReceiver, actionFilter);


    }
    @Override
    public void setMineRedDot(boolean show) {
        // Checked because mainTabHost is null before binding and after unbind.
        if (mainTabHost != null) {
            mainTabHost.setMineRedDot(show);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter refreshes each time the activity returns to the foreground.
        mainPresenter.refresh();
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }
}
