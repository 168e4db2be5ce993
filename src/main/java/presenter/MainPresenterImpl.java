/*
 * Runs the main screen's background work: it registers local broadcast receivers for the view,
 * pulls remote settings and scale-user records into preferences and local DAOs, and pushes pending
 * devices, scale users, encryption keys and measurements to the server or to Fitbit. setView must
 * be called before registerReceivers, because registerReceivers returns early without a view and
 * is the only place the broadcaster used by unregisterReceivers is created. Several methods return
 * at once unless userRepository reports a logged-in user. Each remote call subscribes a
 * BaseObserver and does its writes in onNext. The only UI state the presenter keeps is the pair of
 * red-dog flags, which RedDogReceiver updates and reports to the view as one combined value.
 */
package presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.main.model.PrivacyPolicyResult;
import com.tormenix.app.main.model.VersionData;
import com.tormenix.app.measure.bean.OnScaleUserBean;
import com.tormenix.app.measure.bean.UploadScaleUserBean;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.user.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import broadcast.LocalBroadcaster;

import common.ResultPair;

import config.ConfigRepository;
import config.VersionRepository;

import data.DeviceSyncManager;
import data.MeasuredDataRepository;

import device.KingDeviceRepository;

import entity.EncryptionKey;
import entity.ScaleUser;

import app.settings.FeatureFlags;

import app.fitbit.FitbitManager;

import logging.LogRecorder;

import measure.MeasuredData;

import prefs.AppPreferences;

import privacy.PrivacyPolicyManager;

import promo.PromoManager;

import remote.MeasureMethodRepository;
import remote.MeasureMethodResult;
import remote.PrivacyPolicyRepository;

import repository.EncryptionKeyDao;
import repository.ScaleUserDao;
import repository.UserRepository;

import scale.ScaleUserRepository;

import sync.ScaleDataSync;

import user.UserManager;

import util.Logger;

import view.MainView;

public class MainPresenterImpl {
    private VersionRepository versionRepository = new VersionRepository();
    private UserRepository userRepository = new UserRepository();
    private KingDeviceRepository kingDeviceRepository = new KingDeviceRepository();

    private PromoManager promoManager = new PromoManager();

    /**
     * Receiver supplied by BaseApplication and registered for the logout action; it stays null
     * until registerReceivers runs, which lets unregisterReceivers skip it.
     */
    private BroadcastReceiver appReceiver;
    private RedDogReceiver redDogReceiver;
    /**
     * Assigned only in registerReceivers; unregisterReceivers relies on it being set whenever
     * either receiver field is non-null.
     */
    private LocalBroadcaster localBroadcastManager;
    private MainView view;

    /**
     * Latest value carried by an action_red_dog broadcast, starting false; it is ORed with
     * redDogFeedbackFlag before the view is told.
     */
    private boolean redDogFlag = false;
    /**
     * Latest value carried by an action_red_dog_feedback broadcast; kept separately so one kind of
     * broadcast cannot clear the other's state.
     */
    private boolean redDogFeedbackFlag = false;


    /**
     * Re-uploads every locally stored device for the current user. Each device gets its own
     * subscription with a plain BaseObserver, so results and failures are not handled here.
     * Without a current user, or with an empty list, nothing is sent.
     */
    private void refreshKingDevices() {
        UserModel userModel = UserManager.INSTANCE.getCurrentUser();
        if (userModel != null) {
            List<TorraVelDeviceModel> deviceModels = kingDeviceRepository.getDevices(userModel.serverId);
            if (deviceModels.size() == 0) {
                return;
            }
            for (TorraVelDeviceModel deviceModel : deviceModels) {
                if (deviceModel != null) {
                    // Null entries in the list are skipped rather than passed to uploadDevice.
                    kingDeviceRepository.uploadDevice(deviceModel).subscribe(new BaseObserver<>());
                }
            }
        }
    }

    public void setView(MainView view) {
        this.view = view;
    }

    public void migrateSettings() {
        // Copies two server-side integer flags into the settings preferences, both through commit
        // so each write is finished before the next step.
        new ConfigRepository().
                getMigrateSettings().
                subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JsonObject result = jsonObject.getAsJsonObject("migrate_setting");
                            // If migrate_setting or either key is missing, the exception is caught
                            // below; a close_mall_flag already committed stays saved even when the
                            // second key then fails.
                            int closeMallFlag = result.get("close_mall_flag").getAsInt();
                            SharedPreferences.Editor editor =
                                    AppPreferences.getInstance().
                                            getSettingsEditor();
                            editor.putInt("close_mall_flag", closeMallFlag).commit();
                            int limitTourRegister = result.get("limit_tour_register_flag").getAsInt();
                            AppPreferences.getInstance().
                                    getSettingsEditor().
                                    putInt("key_limit_tour_register_flag", limitTourRegister).commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called after the try block, so the base observer sees every response,
                        // including ones whose parsing failed.
                        super.onNext(jsonObject);
                    }
                });
    }

    /**
     * Must follow setView; without a view it returns before creating the broadcaster, and then
     * neither receiver is registered.
     */
    public void registerReceivers() {
        if (view == null) {
            return;
        }
        localBroadcastManager = LocalBroadcaster.getInstance(view.getContext());
        redDogReceiver = new RedDogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_red_dog");
        filter.addAction("action_red_dog_feedback");
        localBroadcastManager.registerReceiver(redDogReceiver, filter);
        // Guests are marked as tourists in settings preferences; a logged-in user leaves any
        // earlier value untouched.
        if (!userRepository.isLoggedIn()) {
            AppPreferences.getInstance().
                    getSettingsEditor().
                    putBoolean("key_is_tourist_enter", true).commit();
        }
        appReceiver = ((BaseApplication) view.getContext()
                .getApplicationContext())
                .getLogoutReceiver();
        localBroadcastManager.registerReceiver(appReceiver,
                new IntentFilter("kit_new_action_user_logout"));
        // Uses the MAC held by BaseApplication; fetchMeasureMethod itself does nothing for a
        // guest.
        fetchMeasureMethod(BaseApplication.getCurrentMac());

        // Promo info is requested only when the app demands login and a user is signed in; the
        // result goes to a plain BaseObserver.
        if (BaseApplication.isLoginRequired() && userRepository.isLoggedIn()) {
            promoManager.fetchPromoInfo().subscribe(new BaseObserver<>());
        }
    }
    /**
     * Syncs scale data for the main user, not the current user, and only when the scale-sync
     * feature flag is on. It reads view.getContext(), so it expects setView to have been called.
     */
    public void refreshScaleData() {
        UserModel userModel = UserManager.INSTANCE.getMainUser();
        if (!FeatureFlags.INSTANCE.isScaleSyncEnabled() || userModel == null) {
            return;
        }
        ScaleDataSync refresher = ScaleDataSync.INSTANCE;
        refresher.syncUserData(userModel.serverId, view.getContext());
        refresher.syncUserDevices(userModel.serverId, view.getContext());
    }

    /**
     * Stores the server's measurement method for the given MAC under measure_method. It uses
     * getEditor(), not the settings editor, and writes with apply, so the value is saved in the
     * background.
     */
    public void fetchMeasureMethod(String mac) {
        if (!userRepository.isLoggedIn()) {
            return;
        }
        MeasureMethodRepository.
                INSTANCE.
                getMeasureMethod(mac).
                subscribe(new BaseObserver<MeasureMethodResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(MeasureMethodResult methodResult) {
                        super.onNext(methodResult);
                        // A reply without success leaves any previously stored method in place.
                        if (methodResult.isSuccess()) {
                            SharedPreferences.Editor editor =
                                    AppPreferences.getInstance().
                                            getEditor();
                            editor.putInt("measure_method", methodResult.getMethod());
                            editor.apply();
                        }
                    }
                });
    }

    /**
     * Despite its name, this requests the privacy-policy result and shows the policy dialog on the
     * given context. The dialog appears only for a successful result with status 1 and non-null
     * data; every other case returns silently.
     */
    public void fetchWspUsers(final Context context) {
        if (!userRepository.isLoggedIn()) {
            return;
        }
        PrivacyPolicyRepository.
                INSTANCE.
                getPrivacyPolicy().
                subscribe(new BaseObserver<PrivacyPolicyResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogRecorder.record("MainPresenterImpl", "向服务器获取wsp秤端用户列表失败：" + e.toString());
                    }

                    @Override
                    public void onNext(PrivacyPolicyResult result) {
                        if (result == null || !result.isSuccess()) {
                            return;
                        }
                        if (result.getStatus() == 1) {
                            if (result.getData() == null) {
                                return;
                            }
                            PrivacyPolicyManager.
                                    INSTANCE.
                                    getPolicyDialog().
                                    showDialog(context
                                            , result.getData());
                        }
                    }
                });
    }

    /**
     * Works in one of two directions depending on the local scale-user table. If it is empty, the
     * server list is downloaded and stored. Otherwise local users with a positive index are
     * uploaded, and the ones sent are then marked synced.
     */
    public void uploadWspUsers() {
        if (!userRepository.isLoggedIn()) {
            return;
        }
        List<ScaleUser> users = ScaleUserDao.INSTANCE.getAll();
        if (users.isEmpty()) {
            ScaleUserRepository.
                    INSTANCE.
                    getScaleUsers().
                    subscribe(new BaseObserver<ArrayList<OnScaleUserBean>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogRecorder.record("MainPresenterImpl", "向服务器获取wsp秤端用户列表失败：" + e.toString());
                        }

                        @Override
                        public void onNext(ArrayList<OnScaleUserBean> scaleUserBeans) {
                            // The table is cleared before the server copies are saved. Every saved
                            // row is marked synced, because it came from the server.
                            ScaleUserDao.
                                    INSTANCE.
                                    deleteAll();
                            for (OnScaleUserBean onScaleUserBean : scaleUserBeans) {
                                ScaleUser user = new ScaleUser();
                                user.setMac(onScaleUserBean.getMac());
                                user.setUserId(onScaleUserBean.getUserId());
                                user.setSynced(true);
                                user.setIndex(onScaleUserBean.getIndex());
                                user.setKey(onScaleUserBean.getKey());
                                user.setScaleUserId(onScaleUserBean.getScaleUserId());
                                ScaleUserDao.
                                        INSTANCE.
                                        save(user);

                            }
                        }
                    });
        } else {
            Gson gson = new Gson();
            final ArrayList<UploadScaleUserBean> beans = new ArrayList<>();
            for (ScaleUser user : users) {
                // Users with index 0 or below are left out. For example, three local users with
                // indexes 2, 0 and 1 produce two beans.
                if (user.getIndex() > 0) {
                    UploadScaleUserBean bean = new UploadScaleUserBean();
                    bean.setKey(user.getKey());
                    bean.setIndex(user.getIndex());
                    bean.setUser_id(user.getUserId());
                    bean.setMac(user.getMac());
                    bean.setMethod(user.getMethod());
                    beans.add(bean);
                }
            }
            // If every local user was filtered out, no request is made.
            if (beans.isEmpty()) {
                return;
            }
            String s = gson.toJson(beans);
            LogRecorder.record("MainPresenterImpl", "上传wsp秤用户: " + s);
            ScaleUserRepository.
                    INSTANCE.
                    uploadScaleUsers(s).
                    subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogRecorder.record("MainPresenterImpl", "上传wsp秤用户失败：" + e);
                        }

                        @Override
                        public void onNext(Boolean result) {
                            // Only a true reply marks rows synced. Each row is looked up again by
                            // user id and MAC, and rows deleted in the meantime are skipped.
                            if (result) {
                                for (UploadScaleUserBean bean : beans) {
                                    ScaleUserDao manager =
                                            ScaleUserDao.INSTANCE;
                                    ScaleUser user =
                                            manager.find(bean.getUser_id(),
                                                    bean.getMac());
                                    if (user != null) {
                                        user.setSynced(true);
                                        manager.save(user);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fetches version data and logs only for a beta build. The device sync below starts at once
     * and does not wait for the version reply.
     */
    public void checkVersion() {
        versionRepository.getVersion().subscribe(new BaseObserver<VersionData>() {
            @Override
            public void onNext(VersionData versionData) {
                if (versionData != null && versionData.isBeta) {
                    Logger.info("hr", "成功更新设备列表信息");
                }
            }
        });
        DeviceSyncManager
                .
                INSTANCE.
                sync();
    }

    /**
     * Sends up to ten pending measurements for the current user to Fitbit. This needs the Fitbit
     * switch to be on and no 429 rate limit recorded within the last hour.
     */
    public void uploadFitbitData() {
        AppPreferences appData = AppPreferences.getInstance();
        boolean authOpen = appData.getBoolean("fit_bit_switch", false);
        if (!authOpen) {
            Logger.debug("MainPresenterImpl", "uploadFitBit fitbit开关授权未打开");
            return;
        }

        UserModel currentUser = UserManager.INSTANCE.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        ArrayList<MeasuredData> uploadList = new ArrayList<>();
        List<MeasuredData> fitbitData = MeasuredDataRepository
                .
                INSTANCE.
                getDataForFitbit(currentUser.serverId);
        if (fitbitData.isEmpty()) {
            Logger.debug("MainPresenterImpl", "未上传fitbit数据为空");
            return;
        }
        // Caps the batch at the first ten entries; for example, 25 pending measurements send
        // entries 0 to 9, and the remainder waits for later calls.
        if (fitbitData.size() <= 10) {
            uploadList.addAll(fitbitData);
        } else {
            for (int i = 0; i < 10; i++) {
                uploadList.add(fitbitData.get(i));
            }
        }
        // 上次被限流（429）后一小时内不再上传
        long lastTimestamp = AppPreferences.getInstance().getLong("key_last_timestamp", 0L);
        // Example: a 429 recorded 30 minutes ago gives 1,800,000 ms, which is not more than
        // 3,600,000, so nothing is sent. After 61 minutes uploads resume. A stored value of 0
        // means no limit was ever recorded.
        if (lastTimestamp != 0 && System.currentTimeMillis() - lastTimestamp <= 3600000) {
            return;
        }

        // The observer gets one pair for each uploaded item: the Fitbit JSON response and the
        // measurement it belongs to.
        FitbitManager.INSTANCE.uploadData(uploadList, "weight", "fat", view.getContext(), new BaseObserver<ResultPair<JsonObject, MeasuredData>>() {
            @Override
            public void onError(Throwable e) {
                Logger.debug("FITBIT_DEBUG","上传数据失败");
            }

            @Override
            public void onNext(ResultPair<JsonObject, MeasuredData> jsonObjectsFitbitDataPair) {
                JsonObject response = jsonObjectsFitbitDataPair.getFirst();
                MeasuredData originData = jsonObjectsFitbitDataPair.getSecond();
                if (response != null) {
                    // A response with errors never marks the measurement as uploaded, so it stays
                    // pending for the next call. Only an error code of 429 also records the
                    // current time that starts the one-hour pause.
                    if (response.has("errors")) {
                        if (response.has("code"))
                        if (response.get("code").getAsInt() == 429) {
                            Logger.debug("FITBIT_DEBUG", "fitbit请求过多");
                            AppPreferences.getInstance()
                                    .getEditor()
                                    .putLong("key_last_timestamp"
                                            , System.currentTimeMillis())
                                    .commit();
                        }
                    } else {
                        Logger.debug("FITBIT_DEBUG", "weight="+originData.getWeight()+"成功上传数据到fitbit");
                        Logger.debug("FITBIT_DEBUG", "bodyfat="+originData.getBodyFat()+"成功上传数据到fitbit");
                        originData.setIndex(1); // 标记已上传到fitbit
                        MeasuredDataRepository.INSTANCE.saveMeasuredData(originData);
                    }
                }
            }

        });
    }

    /**
     * Uploads each stored encryption key for the logged-in user as a JSON array of objects with
     * mac and secret_key. The DAO is queried with the user's server id converted to a String.
     */
    public void uploadEncryptionKeys() {
        if (!userRepository.isLoggedIn()) {
            return;
        }
        long userId = UserManager.INSTANCE.getCurrentUser().serverId;
        List<EncryptionKey> keys = EncryptionKeyDao.
                INSTANCE.
                getByUserId(String.valueOf(userId));
        // With no stored keys, no request is made.
        if (keys.isEmpty()) {
            return;
        }
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (EncryptionKey key : keys) {
            final Map<String, String> map = new HashMap<>();
            map.put("mac", key.getMac());
            map.put("secret_key", key.getSecretKey());
            list.add(map);
        }
        Gson gson = new Gson();
        final String data = gson.toJson(list);
        Logger.info("MainPresenterImpl", "uploadEncryptionKey: " + list.size());
        ScaleUserRepository.
                INSTANCE.
                uploadEncryptionKeys(data)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.debug("MainPresenterImpl", "uploadEncryptionKeyError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Any reply, whatever its Boolean value, deletes the keys that were sent
                        // from local storage. onError leaves them in place for a later call.
                        EncryptionKeyDao.
                                INSTANCE.
                                delete(keys);
                    }
                });
    }


    /**
     * Each receiver is unregistered only if registerReceivers created it. Calling this before
     * registerReceivers does nothing.
     */
    public void unregisterReceivers() {
        if (appReceiver != null) {
            localBroadcastManager.unregisterReceiver(appReceiver);
        }
        if (redDogReceiver != null) {
            localBroadcastManager.unregisterReceiver(redDogReceiver);
        }
    }

    /**
     * Inner class so it can update the presenter's flags and view directly. Each broadcast updates
     * one flag and then reports the OR of both.
     */
    public class RedDogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_red_dog":
                    // A broadcast without the extra sets this flag to false.
                    redDogFlag = intent
                            .getBooleanExtra("key_red_dog_flag",
                                    false);
                    break;
                case "action_red_dog_feedback":
                    redDogFeedbackFlag = intent
                            .getBooleanExtra("key_red_dog_flag_feedback",
                                    false);
                    break;
            }
            // Runs for every received action, so the view gets the combined value even when
            // neither flag changed. It uses the presenter's view, so setView must already have
            // been called.
            view.onEnabledChanged(redDogFlag || redDogFeedbackFlag);
        }
    }

    /**
     * When login is required, devices are refreshed only for a logged-in user. Otherwise they are
     * always refreshed, and refreshKingDevices returns on its own if there is no current user.
     */
    public void onResume() {
        if (BaseApplication.isLoginRequired()) {
            if (userRepository.isLoggedIn()) {
                refreshKingDevices();
            }
        } else {
            refreshKingDevices();
        }
    }
}
