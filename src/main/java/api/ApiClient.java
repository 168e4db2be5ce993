/*
 * Implements ApiService in two ways. Eight calls are built by a UserService and adapted by wrap:
 * password, SMS, type and credential login, profile, app config, notifications and measurements.
 * The rest build RequestParams and go through post, which adds the path to AppConfig's base URL
 * and sends it with the injected network.ApiClient. Session-based lookups start from session(),
 * which fills in the session key and area code. Callers get the reply JsonObject unparsed.
 */
package api;

import com.google.gson.JsonObject;
import com.tormenix.app.domain.user.bean.UserGoalBean;

import config.AppConfig;
import io.reactivex.ObservableSource;
import network.RequestParams;
import reactive.Observable;
import service.UserService;
import session.SessionType;

/**
 * The account and user API (ApiService) over the app's HTTP client: the calls the server's
 * account API already names go through UserService; the others post their parameters to the
 * ApiService paths. Nothing is sent until the returned Observable is subscribed.
 */
public class ApiClient implements ApiService {
    /**
     * The HTTP client for every post-based call. It shares this class's simple name, so the full
     * package name is used.
     */
    private final network.ApiClient client;
    /**
     * Created once per instance and used for the eight delegated calls.
     */
    private final UserService userService = new UserService();

    public ApiClient(network.ApiClient client) {
        this.client = client;
    }

    /**
     * Turns the io.reactivex source that UserService returns into the reactive.Observable type
     * that ApiService declares.
     */
    private static Observable<JsonObject> wrap(ObservableSource<JsonObject> source) {
        return new Observable<>(source);
    }

    /** Posts the parameters to the path under the base URL, on the subscribing thread. */
    private Observable<JsonObject> post(String path, RequestParams params) {
        return Observable.create(emitter -> {
            // The base URL is read inside the callback, when the request runs, not when post is
            // called. Exactly one reply is emitted before completion.
            emitter.onNext(client.post(AppConfig.getBaseUrl() + path, params));
            emitter.onComplete();
        });
    }

    /**
     * Holds the parameters that session lookups share. Callers add to the returned object;
     * fetchUser, for example, appends person_type.
     */
    private static RequestParams session(SessionType sessionType) {
        return new RequestParams()
                .put("terminal_user_session_key", sessionType.getSessionKey())
                .put("area_code", sessionType.getAreaCode());
    }

    @Override
    public Observable<JsonObject> loginWithPassword(String password) {
        // UserService builds the request; this method only adapts the type.
        return wrap(userService.loginWithPassword(password));
    }

    @Override
    public Observable<JsonObject> loginWithEmail(String email) {
        // Sends only the email, with no password, to CHECK_EMAIL.
        return post(CHECK_EMAIL, new RequestParams().put("email", email));
    }

    @Override
    public Observable<JsonObject> sendSmsCode(String phone) {
        return wrap(userService.sendSmsCode(phone));
    }

    @Override
    public Observable<JsonObject> registerAccount(String loginKey, String password, String categoryType) {
        // loginKey is sent as account_name, the same field that resetPassword, fetchAuthCode and
        // fetchRegisterFlag use.
        return post(REGISTER, new RequestParams().put("account_name", loginKey).put("password", password)
                .put("category_type", categoryType));
    }

    @Override
    public Observable<JsonObject> resetPassword(String loginKey, String password) {
        return post(CHANGE_PASSWORD, new RequestParams().put("account_name", loginKey).put("password", password));
    }

    @Override
    public Observable<JsonObject> fetchUser(SessionType sessionType, int userType) {
        // fetchUser, fetchUserWithType and fetchAndReplaceUser send session parameters to three
        // different paths (USER_BY_TYPE_A, B and C). Only the C call leaves out person_type.
        return post(USER_BY_TYPE_A, session(sessionType).put("person_type", userType));
    }

    @Override
    public Observable<JsonObject> fetchUserWithType(SessionType sessionType, int userType) {
        return post(USER_BY_TYPE_B, session(sessionType).put("person_type", userType));
    }

    @Override
    public Observable<JsonObject> fetchAndReplaceUser(SessionType sessionType) {
        return post(USER_BY_TYPE_C, session(sessionType));
    }

    @Override
    public Observable<JsonObject> loginWithType(String loginKey, int userType) {
        return wrap(userService.loginWithType(loginKey, userType));
    }

    @Override
    public Observable<JsonObject> authenticate(SessionType sessionType, boolean loginStatus) {
        // The boolean goes out as an integer: loginStatus true posts login_status=1.
        return post(SESSION_USER, session(sessionType).put("login_status", loginStatus ? 1 : 0));
    }

    @Override
    public Observable<JsonObject> fetchAuthCode(String loginKey) {
        return post(VERIFY_CODE, new RequestParams().put("account_name", loginKey));
    }

    @Override
    public Observable<JsonObject> submitCredentials(String loginKey, String password, String authCode) {
        return wrap(userService.submitCredentials(loginKey, password, authCode));
    }

    @Override
    public Observable<JsonObject> fetchByKey(String key) {
        return post(LOGIN_INFO, new RequestParams().put("key", key));
    }

    @Override
    public Observable<JsonObject> verifyPassword(String password, String contactKey) {
        return post(LOGIN, new RequestParams().put("account_name", contactKey).put("password", password));
    }

    @Override
    public Observable<JsonObject> fetchUserProfile(long serverId) {
        return wrap(userService.fetchUserProfile(serverId));
    }

    @Override
    public Observable<JsonObject> fetchRegisterFlag(String loginKey) {
        return post(CHECK_REGISTERED, new RequestParams().put("account_name", loginKey));
    }

    @Override
    public Observable<JsonObject> fetchUserSession(String terminalSessionKey) {
        return post(SESSION_USER, new RequestParams().put("terminal_user_session_key", terminalSessionKey));
    }

    @Override
    public Observable<JsonObject> fetchPlanByType(int planType) {
        return post(CATEGORY_ITEMS, new RequestParams().put("plan_type", planType));
    }

    @Override
    public Observable<JsonObject> saveGoal(UserGoalBean goal, boolean isWeightGoal) {
        // The goal's timestamp is sent as its id.
        RequestParams params = new RequestParams().put("id", goal.timestamp);
        // isWeightGoal picks one field set or the other, so one request never carries both weight
        // and body-fat fields.
        if (isWeightGoal) {
            params.put("weight_goal", goal.targetWeight).put("initial_weight", goal.currentWeight)
                    .put("reach_goal_weight_flag", goal.goalType);
        } else {
            params.put("bodyfat_goal", goal.startWeight).put("initial_bodyfat", goal.targetBodyFat)
                    .put("reach_goal_bodyfat_flag", goal.goalStatus);
        }
        return post(UPDATE_GOAL, params);
    }

    @Override
    public Observable<JsonObject> fetchUserGoal(String terminalSessionKey) {
        return post(USER_BY_ID, new RequestParams().put("terminal_user_session_key", terminalSessionKey));
    }

    @Override
    public Observable<JsonObject> fetchAppConfig(String configKey) {
        return wrap(userService.fetchAppConfig(configKey));
    }

    @Override
    public Observable<JsonObject> fetchBanner(String scene) {
        return post(INFO, new RequestParams().put("scene", scene));
    }

    @Override
    public Observable<JsonObject> fetchNoticeBar() {
        // Same as fetchBanner with the scene fixed to "notice_bar".
        return post(INFO, new RequestParams().put("scene", "notice_bar"));
    }

    @Override
    public Observable<JsonObject> fetchNotifications(String terminalSessionKey) {
        return wrap(userService.fetchNotifications(terminalSessionKey));
    }

    @Override
    public Observable<JsonObject> fetchMeasurements(long serverId, int days) {
        return wrap(userService.fetchMeasurements(serverId, days));
    }

    @Override
    public Observable<JsonObject> fetchUserSettings(long accountId, boolean isRefresh, boolean refreshCache) {
        // Both flags are sent as integers. isRefresh true and refreshCache false give is_refresh=1
        // and refresh_cache=0.
        return post(USER_FLAGS, new RequestParams().put("account_id", accountId)
                .put("is_refresh", isRefresh ? 1 : 0).put("refresh_cache", refreshCache ? 1 : 0));
    }

    @Override
    public Observable<JsonObject> fetchUserSettingsByName(String settingKey) {
        return post(USER_FLAGS, new RequestParams().put("name", settingKey));
    }

    @Override
    public Observable<JsonObject> fetchDeviceBinding(String deviceKey, String settings) {
        return post(DEVICE_USER, new RequestParams().put("device_key", deviceKey).put("settings", settings));
    }

    @Override
    public Observable<JsonObject> fetchRegionByType(int regionType, String terminalKey) {
        return post(AREA_INFO, new RequestParams().put("area_type", regionType).put("terminal_key", terminalKey));
    }

    @Override
    public Observable<JsonObject> fetchRegionByCodeType(int regionCode, String regionType) {
        return post(AREA_CODE_INFO, new RequestParams().put("area_code", regionCode).put("area_type", regionType));
    }

    @Override
    public Observable<JsonObject> fetchRegionList(int regionCode) {
        // Same path as fetchRegionByCodeType, but sends only area_code, without area_type.
        return post(AREA_CODE_INFO, new RequestParams().put("area_code", regionCode));
    }

    @Override
    public Observable<JsonObject> fetchDefaultProfile() {
        return post(ACCOUNT_INFO, new RequestParams());
    }

    @Override
    public Observable<JsonObject> removeUser(long serverId, boolean hasAccountUser) {
        // remote is 1 when the user has an account user, otherwise 0.
        return post(DELETE_USER, new RequestParams().put("id", serverId).put("remote", hasAccountUser ? 1 : 0));
    }

    @Override
    public Observable<JsonObject> fetchUserBySession(String terminalSessionKey) {
        return post(SESSION_USER, new RequestParams().put("terminal_user_session_key", terminalSessionKey));
    }

    @Override
    public Observable<JsonObject> fetchSettingsByToken(String token) {
        return post(CHECK_TOKEN, new RequestParams().put("token", token));
    }

    @Override
    public Observable<JsonObject> fetchUserType(SessionType sessionType) {
        // Same path and session parameters as fetchUser, but without person_type.
        return post(USER_BY_TYPE_A, session(sessionType));
    }

    @Override
    public Observable<JsonObject> fetchLocalAndRemoteUsers() {
        return post(ALL_USERS, new RequestParams());
    }

    @Override
    public Observable<JsonObject> fetchUserDevice(long id) {
        return post(USER_SCALE, new RequestParams().put("user_id", id));
    }

    @Override
    public Observable<JsonObject> fetchServerTime() {
        return post(APP_INFO, new RequestParams());
    }

    @Override
    public Observable<JsonObject> fetchDefaultProfileV2() {
        // Same path as fetchDefaultProfile, with version=2 added to the otherwise empty
        // parameters.
        return post(ACCOUNT_INFO, new RequestParams().put("version", 2));
    }
}
