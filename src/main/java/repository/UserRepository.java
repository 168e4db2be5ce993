/*
 * Keeps the app's user rows in a greenDAO table and links them with server calls. Local lookups
 * pick rows by three small integer columns, UserType, AccountType and CategoryType, and several
 * queries choose AccountType 0 or 1 by whether hasAccountUser finds an AccountType 0 main user.
 * Network methods return RxJava Observables from ApiService or UserService. Some of them pass
 * replies through loginHandler, which clears AccountType 0 rows, inserts the parsed user and
 * writes the session to preferences and SessionHolder. Others map replies into a User, Banner,
 * NoticeBar or flag and write rows as they go. Every database write inside map or doOnNext runs
 * only when the returned Observable is subscribed, on the thread that delivers the reply.
 */
package repository;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormenix.app.domain.user.bean.UserGoalBean;
import com.tormenix.app.domain.user.dao.UserDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import database.DatabaseHolder;

import utils.LocaleUtils;

import prefs.SpStore;

import validation.UserValidator;

import parser.BannerParser;
import parser.NoticeBarParser;
import parser.UserEntityParser;

import api.ApiService;

import api.ApiClient;

import network.ApiConfig;
import session.SessionHolder;
import session.SessionType;

import notice.Banner;
import notice.NoticeBar;

import functions.ResponseHandler;
import functions.Transformer;

import io.reactivex.Observable;
import network.RequestParams;
import service.UserService;
import utils.PasswordUtils;

import user.User;

/**
 * Each instance builds its own ApiClient but takes the shared DAO and preference store, so all
 * instances read and write the same table and preferences.
 */
public class UserRepository {

    private ApiService api;
    private UserDao userDao;
    private SpStore spStore;
    /**
     * The parsers are created once per repository and reused by every mapping step and by
     * loginHandler.
     */
    private UserEntityParser userParser = new UserEntityParser();
    private NoticeBarParser noticeBarParser = new NoticeBarParser();
    private BannerParser bannerParser = new BannerParser();

    /**
     * The DAO and preference store are read once here and kept in fields, so this instance keeps
     * using the objects it got at construction time.
     */
    public UserRepository() {
        this.api = new ApiClient(ApiConfig.getClient());
        this.userDao = DatabaseHolder.Instance.getUserDao();
        this.spStore = SpStore.getInstance();
    }

    /**
     * Makes no server call: it loads every row and replaces a null body age with 0, updating only
     * those rows. With three rows where one has a null body age, it does one update.
     */
    public void syncUsersFromServer() {
        for (User u : userDao.loadAll()) {
            if (u.getBodyAge() == null) {
                u.setBodyAge(0);
                userDao.update(u);
            }
        }
    }

    /**
     * Deletes every AccountType 0 row with one SQL statement.
     * executeDeleteWithoutDetachingEntities leaves User objects that are already loaded in
     * greenDAO's identity scope, so a later load by key can still return the cached object.
     */
    public void deleteDefaultAccountUsers() {
        userDao.queryBuilder().where(UserDao.Properties.AccountType.eq(0)).buildDelete()
                .forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Loads the AccountType 1 rows first and then deletes them in one transaction. Unlike the bulk
     * delete above, deleteInTx also detaches them from the identity scope.
     */
    public void deleteAccountUsers() {
        userDao.deleteInTx(userDao.queryBuilder().where(UserDao.Properties.AccountType.eq(1)).list());
    }

    /** Deletes the users listLocalUsers() returns. */
    public void clearLocalUsers() {
        userDao.deleteInTx(listLocalUsers());
    }

    /** Stores the row, replacing the one with the same key. */
    public void saveUser(User user) {
        userDao.insertOrReplace(user);
    }

    /** Forgets the users held in memory and the selected user (app.account.UserManager). */
    public void clearCurrentUser() {
        app.account.UserManager.Companion.clear();
    }

    /** Reads the selected user again from the preferences (app.account.UserManager). */
    public void reload() {
        app.account.UserManager.Companion.load();
    }

    /** Every stored user row. */
    public List<User> getAllUsers() {
        return userDao.loadAll();
    }

    /**
     * Removes every row of every type and account.
     */
    public void deleteAllUsers() {
        userDao.deleteAll();
    }

    /**
     * A plain insert, so a row already stored under the same key makes it fail, unlike saveUser.
     */
    public void insertUser(User user) {
        userDao.insert(user);
    }

    /**
     * Writes over the stored row whose key matches the user's key.
     */
    public void updateUser(User user) {
        userDao.update(user);
    }

    /**
     * findUserById and findUserByKey both load by primary key and return the same row, or null
     * when there is none.
     */
    public User findUserById(long id) {
        return userDao.load(id);
    }

    public User findUserByKey(long key) {
        return userDao.load(key);
    }

    /**
     * limit(1) keeps unique() from failing when several rows share a ServerId. It returns the
     * first match, or null.
     */
    public User findUserByServerId(long serverId) {
        return userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(serverId)).limit(1).build().unique();
    }

    /**
     * Looks for the AccountType 0 main user (UserType 0). It is the same query as hasAccountUser,
     * and returns null when there is no such row.
     */
    public User getCurrentUser() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0))
                .limit(1)
                .unique();
    }

    /** The account's main user; same as getCurrentUser. */
    public User getCommonMainUser() { return getCurrentUser(); }

    /**
     * Prefers the AccountType 0 main user and falls back to the AccountType 1 main user. It
     * returns null only when neither exists.
     */
    public User getDefaultUser() {
        User user = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0))
                .limit(1)
                .unique();
        if (user != null) {
            return user;
        }
        return userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1))
                .limit(1)
                .unique();
    }

    /**
     * Only the AccountType 1 main user, or null.
     */
    public User getLocalAccountUser() {
        QueryBuilder<User> qb = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1));
        return qb.limit(1).unique();
    }

    /**
     * AccountType 0 rows with CategoryType 1.
     */
    public List<User> listDefaultUsers() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.AccountType.eq(0), UserDao.Properties.CategoryType.eq(1))
                .list();
    }

    /**
     * AccountType 0 rows with UserType 0 or 1. Rows with UserType 2 are left out, so
     * clearLocalUsers keeps them.
     */
    public List<User> listLocalUsers() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.AccountType.eq(0), UserDao.Properties.UserType.in(0, 1))
                .list();
    }

    /**
     * AccountType 1 rows whose UserType is anything but 0.
     */
    public List<User> listRemoteUsers() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.UserType.notEq(0), UserDao.Properties.AccountType.eq(1))
                .list();
    }

    /**
     * The keyword is wrapped in % for a substring match on AccountName or NickName, and whereOr is
     * ANDed with the where conditions. Rows are sorted by UserType, so a UserType 0 match comes
     * first. An empty keyword gives "%%", which matches any non-null name, and a null keyword
     * becomes "%null%" through string concatenation.
     */
    public List<User> searchUsers(String keyword) {
        if (hasAccountUser()) {
            return userDao.queryBuilder()
                    .where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(0))
                    .whereOr(UserDao.Properties.AccountName.like("%" + keyword + "%"),
                            UserDao.Properties.NickName.like("%" + keyword + "%"))
                    .orderAsc(UserDao.Properties.UserType)
                    .build()
                    .forCurrentThread()
                    .list();
        } else {
            return userDao.queryBuilder()
                    .where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(1))
                    .whereOr(UserDao.Properties.AccountName.like("%" + keyword + "%"),
                            UserDao.Properties.NickName.like("%" + keyword + "%"))
                    .orderAsc(UserDao.Properties.UserType)
                    .build()
                    .forCurrentThread()
                    .list();
        }
    }

    /**
     * True when an AccountType 0 main user row exists. The other queries use this to choose
     * between AccountType 0 and AccountType 1.
     */
    public boolean hasAccountUser() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0))
                .limit(1)
                .unique() != null;
    }

    /** Server calls for the account are made only while an account user is stored (same as hasAccountUser). */
    public boolean isEnabled() {
        return hasAccountUser();
    }

    /**
     * Leaves out UserType 2 and CategoryType 1, and takes AccountType 0 or 1 the same way
     * searchUsers does. Under SQL's NULL rules, rows with a null CategoryType also fail notEq(1)
     * and are left out.
     */
    public List<User> listSyncableUsers() {
        if (hasAccountUser()) {
            return userDao.queryBuilder()
                    .where(UserDao.Properties.UserType.notIn(2),
                            UserDao.Properties.CategoryType.notEq(1),
                            UserDao.Properties.AccountType.eq(0))
                    .build()
                    .forCurrentThread()
                    .list();
        } else {
            return userDao.queryBuilder()
                    .where(UserDao.Properties.UserType.notIn(2),
                            UserDao.Properties.CategoryType.notEq(1),
                            UserDao.Properties.AccountType.eq(1))
                    .build()
                    .forCurrentThread()
                    .list();
        }
    }

    /**
     * Rows whose ServerId is in the list, leaving out UserType 2.
     */
    public List<User> listUsersByServerIds(List<Long> serverIds) {
        return userDao.queryBuilder()
                .where(UserDao.Properties.ServerId.in(serverIds),
                        UserDao.Properties.UserType.notEq(2))
                .list();
    }

    // --- Network-backed methods ---

    public Observable<JsonObject> loginWithPassword(String password) {
        // loginHandler runs on each reply before subscribers see it. If the handler throws, for
        // example on a missing key, RxJava turns that into an error on the stream.
        return api.loginWithPassword(password).doOnNext(loginHandler);
    }

    /** Stores the user and session of a login reply, as loginWithPassword does. */
    public void saveLogin(JsonObject json) {
        // Runs the handler at once on the calling thread, with the same early return when
        // open_flag is -1.
        loginHandler.onResponse(json);
    }

    public Observable<JsonObject> loginWithEmail(String email) {
        // The reply reaches subscribers unchanged. statusHandler only clears SessionManager when
        // status_code is "20000".
        return api.loginWithEmail(email).doOnNext(statusHandler);
    }

    public Observable<JsonObject> sendSmsCode(String phone) {
        return api.sendSmsCode(phone);
    }

    public Observable<JsonObject> registerAccount(String loginKey, String password, String categoryType) {
        return api.registerAccount(loginKey, password, categoryType).doOnNext(loginHandler);
    }

    public Observable<JsonObject> resetPassword(String loginKey, String password) {
        return api.resetPassword(loginKey, password);
    }

    public Observable<User> fetchUser(SessionType sessionType, int userType) {
        // saveUser inserts the parsed row when userType is -1 and updates it otherwise.
        return api.fetchUser(sessionType, userType).map(o -> saveUser(userType, o));
    }

    public Observable<User> fetchUserWithType(SessionType sessionType, int userType) {
        // Same as fetchUser, but saveUserWithType picks the value passed to setAge for a new row
        // from the account name.
        return api.fetchUserWithType(sessionType, userType).map(o -> saveUserWithType(userType, o));
    }

    public Observable<User> fetchAndReplaceUser(SessionType sessionType) {
        // The reply's user replaces any stored row with the same key, with setAge(2).
        return api.fetchAndReplaceUser(sessionType).map(o -> insertOrReplaceUserSynced(o));
    }

    /**
     * The element type depends on userType. For 2 the raw reply is passed through and nothing is
     * stored. For any other value, subscribers get the User that insertOrReplaceUser stored.
     */
    public Observable loginWithType(String loginKey, int userType) {
        if (userType == 2) {
            return api.loginWithType(loginKey, userType);
        }
        return api.loginWithType(loginKey, userType).map(o -> insertOrReplaceUser(o));
    }

    public Observable<JsonObject> authenticate(SessionType sessionType, boolean loginStatus) {
        // Stores the user and session through loginHandler, like the login calls.
        return api.authenticate(sessionType, loginStatus).doOnNext(loginHandler);
    }

    public Observable<String> fetchAuthCode(String loginKey) {
        // Emits "" instead of a code when status_code isn't "20000".
        return api.fetchAuthCode(loginKey).map(o -> parseAuthCode(o));
    }

    public Observable<JsonObject> submitCredentials(String loginKey, String password, String authCode) {
        return api.submitCredentials(loginKey, password, authCode);
    }

    public Observable fetchByKey(String key) {
        return api.fetchByKey(key);
    }

    public Observable<JsonObject> verifyPassword(String password, String contactKey) {
        return api.verifyPassword(password, contactKey);
    }

    public Observable<JsonObject> fetchUserProfile(long serverId) {
        return api.fetchUserProfile(serverId);
    }

    public Observable<Integer> fetchRegisterFlag(String loginKey) {
        // parseRegisterFlag turns the reply into 0, 1 or 2.
        return api.fetchRegisterFlag(loginKey).map(o -> parseRegisterFlag(o));
    }

    public Observable<JsonObject> fetchUserSession(String terminalSessionKey) {
        return api.fetchUserSession(terminalSessionKey);
    }

    public Observable<JsonObject> fetchPlanByType(int planType) {
        return api.fetchPlanByType(planType);
    }

    public Observable<User> saveGoal(UserGoalBean goal, boolean isWeightGoal) {
        // The stored user is changed only after the server replies. applyGoal builds the result
        // from the goal and ignores the reply body.
        return api.saveGoal(goal, isWeightGoal).map(o -> applyGoal(goal, isWeightGoal, o));
    }

    public Observable<JsonObject> fetchUserGoal(String terminalSessionKey) {
        return api.fetchUserGoal(terminalSessionKey);
    }

    public Observable<JsonObject> fetchAppConfig(String configKey) {
        return api.fetchAppConfig(configKey);
    }

    public Observable<Banner> fetchBanner(String scene) {
        // parseBanner returns null when status_code isn't "20000". RxJava 2's map does not pass
        // null on, so that reply ends the stream with an error.
        return api.fetchBanner(scene).map(o -> parseBanner(o));
    }

    public Observable<NoticeBar> fetchNoticeBar() {
        // Same null rule as fetchBanner, for the notice bar.
        return api.fetchNoticeBar().map(o -> parseNoticeBar(o));
    }

    // other network helpers mapped to ApiService
    public Observable<JsonObject> fetchNotifications(String terminalSessionKey) {
        return api.fetchNotifications(terminalSessionKey);
    }

    public Observable<JsonObject> fetchMeasurements(long serverId, int days) {
        return api.fetchMeasurements(serverId, days);
    }

    public Observable<JsonObject> fetchUserSettings(long accountId, boolean isRefresh, boolean refreshCache) {
        return api.fetchUserSettings(accountId, isRefresh, refreshCache);
    }

    public Observable<JsonObject> fetchUserSettingsByName(String settingKey) {
        return api.fetchUserSettingsByName(settingKey);
    }

    public Observable<JsonObject> fetchDeviceBinding(String deviceKey, String settings) {
        return api.fetchDeviceBinding(deviceKey, settings);
    }

    public Observable<JsonObject> fetchRegionByType(int regionType, String terminalKey) {
        return api.fetchRegionByType(regionType, terminalKey);
    }

    public Observable<JsonObject> fetchRegionByCodeType(int regionCode, String regionType) {
        return api.fetchRegionByCodeType(regionCode, regionType);
    }

    public Observable<JsonObject> fetchRegionList(int regionCode) {
        return api.fetchRegionList(regionCode);
    }

    // --- Profile, setting and password calls (service.UserService, paths in ApiService) ---

    private final UserService userService = new UserService();

    /** Registers the account from the profile params; the reply logs the new account in. */
    public Observable<User> register(RequestParams params) {
        // loginHandler first stores the session and inserts a row. The reply is then parsed again,
        // so subscribers get a separate User object, not the inserted one.
        return userService.post(ApiService.REGISTER, params)
                .doOnNext(loginHandler).map(o -> userParser.parse(o));
    }

    /** The account's setting flags (notification and marketing opt-ins). */
    public Observable<JsonObject> showUserSetting() {
        return userService.post(ApiService.USER_FLAGS, new RequestParams());
    }

    /** Sets whether the account gets notifications (allow_notification_flag). */
    public Observable<JsonObject> updateUserSetting(int flag) {
        return userService.post(ApiService.NOTIFICATION_FLAG,
                new RequestParams().put("allow_notification_flag", flag));
    }

    /** Sends this device's FCM token so the server can push to the account. */
    public Observable<JsonObject> registerFcmToken(String token) {
        return userService.post(ApiService.REGISTER_FCM_TOKEN,
                new RequestParams().put("fcm_token", token));
    }

    /** Removes this device's FCM token from the account (no more pushes here). */
    public Observable<JsonObject> deleteFcmToken(String token) {
        return userService.post(ApiService.DELETE_FCM_TOKEN,
                new RequestParams().put("fcm_token", token));
    }

    /** Sets whether the account gets marketing e-mail (sell_flag). */
    public Observable<JsonObject> updateSubscriptionSetting(int flag) {
        // Uses the same path as updateUserSetting; only the parameter name differs.
        return userService.post(ApiService.NOTIFICATION_FLAG,
                new RequestParams().put("sell_flag", flag));
    }

    /** Adds another account's user, by its account name, to this account's users. */
    public Observable<JsonObject> doAdd(String accountName) {
        return userService.post(ApiService.ADD_USER,
                new RequestParams().put("account_name", accountName));
    }

    /** Sends the answers that identify an account whose password is forgotten. */
    public Observable<JsonObject> doRetrieve(RequestParams params) {
        return userService.post(ApiService.RETRIEVE, params);
    }

    /** Saves a user's profile on the server and stores the returned user row. */
    public Observable<User> updateUser(RequestParams params, int userType) {
        // With userType -1 the parsed user is inserted with setAge(1). Any other value updates the
        // stored row.
        return userService.post(ApiService.UPDATE_USER, params)
                .map(o -> saveUser(userType, o));
    }

    /** As updateUser, for a baby user (its params carry category_type 1). */
    public Observable<User> updateBabyUser(RequestParams params, int userType) {
        return userService.post(ApiService.UPDATE_BABY_USER, params)
                .map(o -> saveUser(userType, o));
    }

    /** Changes the account password; both passwords go RSA-encrypted with secure_flag 1. */
    public Observable<JsonObject> modifyPwd(String oldPwd, String newPwd) {
        RequestParams params = new RequestParams()
                .put("password", PasswordUtils.encrypt(newPwd))
                .put("old_password", PasswordUtils.encrypt(oldPwd))
                .put("secure_flag", 1);
        return userService.post(ApiService.CHANGE_PASSWORD, params);
    }

    // --- Companion-app migration (BannerViewModel) ---

    /** The companion app's user id for this app's user; "" when the server has none. */
    public Observable<String> fetchHealthUserId(String userId) {
        return userService.post(ApiService.HEALTH_USER_ID,
                new RequestParams().put("user_id", userId))
                .map(o -> o.has("health_user_id") ? o.get("health_user_id").getAsString() : "");
    }

    /** Counts a banner tap (click_type) on the server. */
    public Observable<JsonObject> countBannerBehavior(int behavior, String bannerId) {
        return userService.post(ApiService.BANNER_CLICK,
                new RequestParams().put("banner_id", bannerId).put("click_type", behavior));
    }

    /** Counts a companion-app action; an empty user id is left out. */
    public Observable<JsonObject> countHealthAppBehavior(int behavior, String userId) {
        // userId must not be null, since isEmpty is called on it before the check.
        RequestParams params = new RequestParams().put("behavior", behavior);
        if (!userId.isEmpty()) {
            params.put("user_id", userId);
        }
        return userService.post(ApiService.REPORT_BEHAVIOR, params);
    }

    /** The migration banner the server shows for the country (its "banner" object). */
    public Observable<model.MigrationBannerInfo> showMigrationBanner(String countryId) {
        // When the reply has no "banner" field, the whole reply object is mapped instead. A new
        // Gson instance is made for each reply.
        return userService.post(ApiService.MIGRATION_BANNER,
                new RequestParams().put("country_id", countryId))
                .map(o -> new com.google.gson.Gson().fromJson(o.has("banner") ? o.get("banner") : o,
                        model.MigrationBannerInfo.class));
    }

    /** The country's migration flags as the server sends them: "banner", and "migrate_popup" when one is set. */
    public Observable<JsonObject> fetchMigrationFlags(String countryId) {
        // Same request as showMigrationBanner, but the reply is passed through unparsed.
        return userService.post(ApiService.MIGRATION_BANNER,
                new RequestParams().put("country_id", countryId));
    }

    /** Whether the country registers new users in the companion app (register_flag; 0 when absent). */
    public Observable<Integer> judgeRegister(String countryId) {
        return userService.post(ApiService.JUDGE_REGISTER,
                new RequestParams().put("country_id", countryId))
                .map(o -> o.has("register_flag") ? o.get("register_flag").getAsInt() : 0);
    }

    public Observable<JsonObject> fetchDefaultProfile() {
        return api.fetchDefaultProfile();
    }

    public Observable<JsonObject> removeUser(long serverId) {
        // hasAccountUser() is evaluated when removeUser is called, not when the request is
        // subscribed. The local row is deleted only after the server replies, through deleteByKey
        // with serverId as the key.
        return api.removeUser(serverId, hasAccountUser()).doOnNext(o -> deleteUser(serverId, o));
    }

    public Observable<JsonObject> fetchUserBySession(String terminalSessionKey) {
        return api.fetchUserBySession(terminalSessionKey);
    }

    public Observable fetchSettingsByToken(String token) {
        return api.fetchSettingsByToken(token);
    }

    public Observable<JsonObject> fetchUserType(SessionType sessionType) {
        return api.fetchUserType(sessionType);
    }

    public Observable<JsonObject> fetchLocalAndRemoteUsers() {
        // Everything is parsed before anything is deleted, so a parse failure leaves the table as
        // it was. A reply missing either list emits null without touching the table.
        return api.fetchLocalAndRemoteUsers().map(new Transformer<JsonObject, JsonObject>() {
            @Override public JsonObject apply(JsonObject json) {
                if (json == null || !json.has("local_users") || !json.has("remote_users")) return null;
                JsonArray local = json.get("local_users").getAsJsonArray();
                JsonArray remote = json.get("remote_users").getAsJsonArray();
                List<User> users = new ArrayList<>();
                for (int i = 0; i < local.size(); i++) {
                    User u = userParser.parse(local.get(i).getAsJsonObject());
                    // Local users get setAge(1) and remote users setAge(2). With 2 local and 3
                    // remote entries, five rows are written.
                    u.setAge(1);
                    users.add(u);
                }
                for (int i = 0; i < remote.size(); i++) {
                    User u = userParser.parse(remote.get(i).getAsJsonObject());
                    u.setAge(2);
                    users.add(u);
                }
                // Deleting the AccountType 0 rows that are not the main user first means users the
                // reply no longer lists don't stay stored. The delete and the insert below are
                // separate statements.
                deleteOtherUsers();
                userDao.insertOrReplaceInTx(users);
                return json;
            }
        });
    }

    public Observable<JsonObject> fetchUserDevice(long id) {
        return api.fetchUserDevice(id);
    }

    public Observable<JsonObject> fetchServerTime() {
        return api.fetchServerTime();
    }

    public Observable<JsonObject> fetchDefaultProfileV2() {
        return api.fetchDefaultProfileV2();
    }

    // --- Helper parsers & handlers ---

    private void deleteOtherUsers() {
        // deletes the account's users other than the main user
        userDao.queryBuilder().where(UserDao.Properties.UserType.notEq(0), UserDao.Properties.AccountType.eq(0)).buildDelete()
                .forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    // Stores the logged-in user and its session data from a login response
    private ResponseHandler<JsonObject> loginHandler = new ResponseHandler<JsonObject>() {
        // Order matters: null body ages are filled, AccountType 0 rows are dropped, the new row is
        // inserted, and then preferences and SessionHolder are written.
        @Override
        public void onResponse(JsonObject json) {
            // An open_flag of -1 returns before anything is stored: no row, no preferences, no
            // session.
            if (json.has("open_flag") && json.get("open_flag").getAsInt() == -1) return;
            User bean = userParser.parse(json);
            bean.setAge(0);
            syncUsersFromServer();
            deleteDefaultAccountUsers();
            // Plain insert, so a row under the same key that the delete above didn't remove makes
            // this call fail before any preference is written.
            userDao.insert(bean);
            if (json.has("agree_flag")) {
                int agree = json.get("agree_flag").getAsInt();
                // Any non-zero agree_flag counts as agreed; for example, 2 gives true.
                repository.UserTermsRepository.INSTANCE.setUserAgreement(bean.getUserId(), agree != 0);
            }
            // When the account name is a phone number, the nick name is stored as the display
            // username instead.
            String username = UserValidator.isPhone(bean.getAccountName()) ? bean.getNickName() : bean.getAccountName();
            spStore.getEditor().putString("username", username).apply();
            // The e-mail goes to the persistent editor, which is separate from getEditor, and is
            // written asynchronously with apply.
            if (json.has("email")) spStore.editPersistent().putString("key_user_email", json.get("email").getAsString()).apply();
            // terminal_user_session_key and area_code are required. If either is missing, get
            // returns null and getAsString throws, after the row and username have already been
            // stored.
            String sessionKey = json.get("terminal_user_session_key").getAsString();
            SharedPreferences.Editor editor = spStore.getEditor();
            if (json.has("method")) editor.putInt("measure_method", json.get("method").getAsInt());
            String areaCode = json.get("area_code").getAsString();
            editor.putString("sp_key_area_code", areaCode);
            editor.putString("session_key", sessionKey);
            // commit writes synchronously, so the session key and area code are saved before
            // SessionHolder receives them.
            editor.commit();
            SessionHolder.setSession(sessionKey, areaCode);
        }
    };

    private ResponseHandler<JsonObject> statusHandler = o -> onStatusOk(o);

    private static void onStatusOk(JsonObject object) {
        // A reply without status_code makes get return null and this line throw.
        if (object.get("status_code").getAsString().equalsIgnoreCase("20000")) {
            session.SessionManager.INSTANCE.clear(null);
        }
    }

    private static String parseAuthCode(JsonObject object) {
        // Any status other than "20000" yields "", which fetchAuthCode emits as a normal item.
        if ("20000".equals(object.get("status_code").getAsString())) {
            return object.get("auth_code").getAsString();
        }
        return "";
    }

    /**
     * With userType -1 the row is inserted, with setAge(1) when the account name is a phone number
     * and setAge(2) otherwise. Any other userType is passed to setAge and the row is updated. For
     * example, -1 with a phone account name gives setAge(1) and an insert.
     */
    private User saveUserWithType(int userType, JsonObject json) {
        User bean = userParser.parse(json);
        bean.setAge(userType);
        if (userType == -1) {
            if (UserValidator.isPhone(bean.getAccountName())) {
                bean.setAge(1);
            } else {
                bean.setAge(2);
            }
            userDao.insert(bean);
        } else {
            userDao.update(bean);
        }
        return bean;
    }

    /**
     * Like saveUserWithType, but -1 always gives setAge(1) before the insert.
     */
    private User saveUser(int userType, JsonObject json) {
        User bean = userParser.parse(json);
        bean.setAge(userType);
        if (userType == -1) {
            bean.setAge(1);
            userDao.insert(bean);
        } else {
            userDao.update(bean);
        }
        return bean;
    }

    private void deleteUser(long userId, JsonObject json) {
        // The row is deleted by key whatever the reply contains.
        userDao.deleteByKey(userId);
    }

    /**
     * A row keyed by goal.timestamp must exist; otherwise load returns null and the first setter
     * throws. setSetGoalAt records the current time, formatted as a UTC date.
     */
    private User applyGoal(UserGoalBean goal, boolean isWeight, JsonObject json) {
        User bean = userDao.load(goal.timestamp);
        if (isWeight) {
            bean.setWeightGoal(goal.targetWeight);
            bean.setInitialWeight(goal.currentWeight);
            bean.setReachGoalWeightFlag(goal.goalType);
        } else {
            bean.setBodyfatGoal(String.valueOf(goal.startWeight));
            bean.setInitialBodyfat(goal.targetBodyFat);
            bean.setReachGoalBodyfatFlag(goal.goalStatus);
        }
        bean.setSetGoalAt(LocaleUtils.formatUtcDate(new Date()));
        userDao.update(bean);
        return bean;
    }

    private Banner parseBanner(JsonObject json) {
        if ("20000".equals(json.get("status_code").getAsString())) {
            return bannerParser.parse(json.get("banner").getAsJsonObject());
        }
        return null;
    }

    /**
     * Maps allow_register_flag "0" to 1 and "1" to 2. Any other flag, or a status other than
     * "20000", gives 0.
     */
    private static Integer parseRegisterFlag(JsonObject json) {
        if ("20000".equals(json.get("status_code").getAsString())) {
            String flag = json.get("allow_register_flag").getAsString();
            if ("0".equals(flag)) return 1;
            if ("1".equals(flag)) return 2;
        }
        return 0;
    }

    private NoticeBar parseNoticeBar(JsonObject json) {
        if ("20000".equals(json.get("status_code").getAsString())) {
            return noticeBarParser.parse(json.get("notice_bar").getAsJsonObject());
        }
        return null;
    }

    /**
     * Stores the reply's user with setAge(2), replacing any row with the same key.
     * insertOrReplaceUserSynced below does the same steps.
     */
    private User insertOrReplaceUser(JsonObject json) {
        User bean = userParser.parse(json);
        bean.setAge(2);
        userDao.insertOrReplace(bean);
        return bean;
    }

    private User insertOrReplaceUserSynced(JsonObject json) {
        User bean = userParser.parse(json);
        bean.setAge(2);
        userDao.insertOrReplace(bean);
        return bean;
    }

}
