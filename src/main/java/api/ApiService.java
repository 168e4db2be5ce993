/*
 * Declares the relative paths of the server's account, user, message, device and common endpoints,
 * plus the calls ApiClient implements. Each call returns a reactive.Observable carrying the reply
 * as a JsonObject. ApiClient either appends a path to the base URL in its post helper or hands the
 * call to UserService. Several paths serve more than one call, told apart only by the parameters
 * sent.
 */
package api;

import com.google.gson.JsonObject;
import com.tormenix.app.domain.user.bean.UserGoalBean;

import session.SessionType;
import reactive.Observable;

/**
 * The account and user API of the app's own server. Paths are relative to the base URL
 * (config.AppConfig); every reply is a JSON object with status_code and status_message.
 */
public interface ApiService {
    // account
    String LOGIN = "users/login.json";
    /**
     * Fields in a Java interface are implicitly public static final. ApiClient can therefore use
     * these paths unqualified, and other classes can read them as ApiService constants.
     */
    String REGISTER = "users/register.json";
    String CHECK_REGISTERED = "users/check_registered.json";
    String CHECK_EMAIL = "users/check_email.json";
    String LOGIN_INFO = "users/login_info.json";
    String VERIFY_CODE = "users/verify_code.json";
    String ACCOUNT_INFO = "users/account_info.json";
    String CHANGE_PASSWORD = "users/change_password.json";
    /**
     * Serves authenticate, fetchUserSession and fetchUserBySession. Only authenticate adds
     * area_code and login_status to the session key.
     */
    String SESSION_USER = "users/session_user.json";
    String CHECK_TOKEN = "users/check_token.json";
    String REFRESH_TOKEN = "users/refresh_token.json";
    String AGREEMENTS = "users/update_agreements.json";
    // users
    String DELETE_USER = "users/delete_user.json";
    String USER_BY_ID = "users/show_user.json";
    String USERS_BY_IDS = "users/list_users_by_ids.json";
    String LIST_USERS = "users/list_users.json";
    String ALL_USERS = "users/list_all_users.json";
    String LOCAL_USERS = "users/list_local_users.json";
    String REMOTE_USERS = "users/list_remote_users.json";
    /**
     * The three by-type paths match the calls one to one. A serves fetchUser and fetchUserType, B
     * serves fetchUserWithType, and C serves fetchAndReplaceUser.
     */
    String USER_BY_TYPE_A = "users/show_user_by_type.json";
    String USER_BY_TYPE_B = "users/fetch_user_by_type.json";
    String USER_BY_TYPE_C = "users/sync_user_by_type.json";
    String UPDATE_GOAL = "users/update_goal.json";
    String UPDATE_FLAGS = "users/update_flags.json";
    /**
     * Serves both settings lookups: fetchUserSettings by account id with refresh flags, and
     * fetchUserSettingsByName by setting name.
     */
    String USER_FLAGS = "users/show_flags.json";
    /**
     * Listed with the user paths, but it lies under measurements/.
     */
    String UPDATE_REMARK = "measurements/update_remark.json";
    String UPDATE_USER = "users/update_user.json";
    String UPDATE_BABY_USER = "users/update_baby_user.json";
    String ADD_USER = "users/add_remote_user.json";
    String RETRIEVE = "users/retrieve_account.json";
    String CACHE_MEASUREMENTS = "measurements/cache_measurements.json";
    String HEALTH_USER_ID = "tour_users/companion_user_id.json";
    String MIGRATION_BANNER = "banners/migration_banner.json";
    String JUDGE_REGISTER = "tour_users/judge_register.json";
    // messages
    String NOTIFICATIONS_LIST = "notifications/list.json";
    String NOTIFICATIONS_SINCE = "notifications/list_since.json";
    String MARK_READ = "notifications/mark_read.json";
    String MESSAGE_BY_ID = "notifications/show.json";
    String NOTIFICATION_FLAG = "notifications/set_flag.json";
    String MESSAGES = "messages/list.json";
    String MESSAGE_NOTIFICATIONS = "messages/list_notifications.json";
    String REGISTER_FCM_TOKEN = "notifications/register_fcm_token.json";
    String DELETE_FCM_TOKEN = "notifications/delete_fcm_token.json";
    // devices
    String BIND_SCALE = "scales/bind_scale.json";
    String SCALES = "scales/list.json";
    String ALL_SCALES = "scales/list_all.json";
    String SCALE_BY_MAC = "scales/show_by_mac.json";
    String USER_SCALE = "scales/user_scale.json";
    String SCALE_USERS = "scales/scale_users.json";
    String ASSIGN_SCALE_USERS = "scales/assign_scale_users.json";
    String DEVICE_USER = "devices/device_user.json";
    String DEVICE_USER_ALT = "devices/device_user_v2.json";
    String DEVICE_LIST = "devices/list.json";
    // misc
    String BANNER_CLICK = "banners/click.json";
    String REPORT_BEHAVIOR = "commons/report_behavior.json";
    String CONFIG = "commons/config.json";
    /**
     * Takes a scene parameter. fetchBanner passes the caller's scene, and fetchNoticeBar passes
     * "notice_bar".
     */
    String INFO = "commons/info.json";
    String APP_INFO = "apps/info.json";
    String AREA_INFO = "commons/area_info.json";
    /**
     * fetchRegionList sends area_code alone to this path, and fetchRegionByCodeType adds
     * area_type.
     */
    String AREA_CODE_INFO = "commons/area_code_info.json";
    String CATEGORY_ITEMS = "commons/category_items.json";
    String STATUS_FILTER = "commons/status_filter.json";

    /**
     * Each call returns the raw reply, and none of them parse it.
     */
    Observable<JsonObject> loginWithPassword(String password);

    Observable<JsonObject> loginWithEmail(String email);

    Observable<JsonObject> sendSmsCode(String phone);

    Observable<JsonObject> registerAccount(String loginKey, String password, String categoryType);

    Observable<JsonObject> resetPassword(String loginKey, String password);

    Observable<JsonObject> fetchUser(SessionType sessionType, int userType);

    Observable<JsonObject> fetchUserWithType(SessionType sessionType, int userType);

    Observable<JsonObject> fetchAndReplaceUser(SessionType sessionType);

    Observable<JsonObject> loginWithType(String loginKey, int userType);

    Observable<JsonObject> authenticate(SessionType sessionType, boolean loginStatus);

    Observable<JsonObject> fetchAuthCode(String loginKey);

    Observable<JsonObject> submitCredentials(String loginKey, String password, String authCode);

    Observable<JsonObject> fetchByKey(String key);

    Observable<JsonObject> verifyPassword(String password, String contactKey);

    Observable<JsonObject> fetchUserProfile(long serverId);

    Observable<JsonObject> fetchRegisterFlag(String loginKey);

    Observable<JsonObject> fetchUserSession(String terminalSessionKey);

    Observable<JsonObject> fetchPlanByType(int planType);

    /**
     * isWeightGoal decides whether weight fields or body-fat fields are posted with the goal.
     */
    Observable<JsonObject> saveGoal(UserGoalBean goal, boolean isWeightGoal);

    Observable<JsonObject> fetchUserGoal(String terminalSessionKey);

    Observable<JsonObject> fetchAppConfig(String configKey);

    Observable<JsonObject> fetchBanner(String scene);

    Observable<JsonObject> fetchNoticeBar();

    Observable<JsonObject> fetchNotifications(String terminalSessionKey);

    Observable<JsonObject> fetchMeasurements(long serverId, int days);

    /**
     * Both booleans are sent as 1/0 flags.
     */
    Observable<JsonObject> fetchUserSettings(long accountId, boolean isRefresh, boolean refreshCache);

    Observable<JsonObject> fetchUserSettingsByName(String settingKey);

    Observable<JsonObject> fetchDeviceBinding(String deviceKey, String settings);

    Observable<JsonObject> fetchRegionByType(int regionType, String terminalKey);

    Observable<JsonObject> fetchRegionByCodeType(int regionCode, String regionType);

    Observable<JsonObject> fetchRegionList(int regionCode);

    Observable<JsonObject> fetchDefaultProfile();

    /**
     * hasAccountUser is sent as the integer remote flag.
     */
    Observable<JsonObject> removeUser(long serverId, boolean hasAccountUser);

    Observable<JsonObject> fetchUserBySession(String terminalSessionKey);

    Observable<JsonObject> fetchSettingsByToken(String token);

    Observable<JsonObject> fetchUserType(SessionType sessionType);

    Observable<JsonObject> fetchLocalAndRemoteUsers();

    Observable<JsonObject> fetchUserDevice(long id);

    Observable<JsonObject> fetchServerTime();

    /**
     * Posts to ACCOUNT_INFO like fetchDefaultProfile, with version 2 added.
     */
    Observable<JsonObject> fetchDefaultProfileV2();
}
