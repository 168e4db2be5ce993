/*
 * Handles account work for the app: login, registration, password reset, tourist upload and
 * migration, profile saving and account queries. Almost every method forwards to UserService or
 * SessionApi and returns that Observable through applySchedulers; finishMigration returns
 * TourUserService's Observable as is, and uploadMeasurements waits for its reply. Device binds in
 * DeviceBindStore are shared state: the login, token check and register chains replace them from
 * each reply through deviceBindHandler, while saveUserProfile and clear only empty them. login and
 * saveUserProfile also store the reply with UserRepository, and registerAccount and
 * saveUserProfile pass syncLanguage to retryWith.
 */
package app.promo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormenix.app.base.ApiSubscriber;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.user.model.UserModel;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.base.activity.ApiResult;

import devicebind.DeviceBindStore;

import useroption.TourUserService;

import utils.LocaleUtils;

import utils.PasswordUtils;

import validation.EmailValidator;

import prefs.SpStore;

import service.UserService;

import params.CommonParams;

import params.MultipartParams;

import session.SessionApi;

import locale.LocaleService;

import user.scale.UserJsonMapper;

import user.scale.UserMapper;

import reactive.Observable;

import handler.ResultHandler;

import logging.AppLogger;

import logging.LogUtils;

import schedulers.RxSchedulerBase;

public class UserApi extends RxSchedulerBase {
    UserService userService;
    DeviceBindStore deviceBindStore;
    UserMapper userMapper;

    /**
     * Each UserApi creates its own UserService, DeviceBindStore and UserMapper instances.
     */
    public UserApi() {
        userService = new UserService();
        deviceBindStore = new DeviceBindStore();

        userMapper = new UserMapper();
    }

    /**
     * Posts the params to the given path and waits for the reply; callers run it off the main
     * thread.
     */
    public JsonObject uploadMeasurements(String path, network.RequestParams params) {
        return userService.post(path, params).blockingFirst();
    }

    /**
     * Tells the server (tour_users/finish_migration) that the tourist's data now belongs to the
     * account whose session key is given.
     */
    public io.reactivex.Observable<JsonObject> finishMigration(String sessionKey) {
        // Returned as is, without applySchedulers, unlike the other requests here.
        JsonObject json = new JsonObject();
        json.addProperty("terminal_user_session_key", sessionKey);
        return TourUserService.INSTANCE.finishMigration(json);
    }

    /** Drops the stored device binds, which name the tourist's old user ids; login stores them again. */
    public void clear() {
        deviceBindStore.clear();
    }

    /**
     * 清空本地保存的设备绑定,并保存返回的设备绑定列表
     */
    private void saveDeviceBinds(JsonObject resp) {
        // A missing key, or a value that is not an array, gives null, so the store is still
        // cleared below. A reply without device_binds_ary, or with an empty one, leaves no binds;
        // a reply with two entries leaves those two.
        JsonArray deviceArry = resp.has("device_binds_ary") && resp.get("device_binds_ary").isJsonArray()
                ? resp.getAsJsonArray("device_binds_ary") : null;
        // Clearing comes before saving, so binds from an earlier account are not kept alongside
        // the new ones.
        deviceBindStore.clear();
        if (deviceArry != null && deviceArry.size() > 0) {
            deviceBindStore.save(deviceArry);
        }
    }

    public void syncLanguage() {  //登录成功后调用
        // With no stored value, null is what is sent to saveLanguage.
        String language = SpStore.getInstance().getString("sp_key_language", null, true);
        // The result is not returned to the caller; on failure the base ApiSubscriber's onError
        // runs first, and then the failure is logged.
        LocaleService.INSTANCE.saveLanguage(language).subscribe(new ApiSubscriber<ApiResult>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.error("he", "初次登陆设置语言,网络不好,语言未保存到服务器");
            }

            @Override
            public void onNext(ApiResult result) {
                LogUtils.info("he", "初次登陆设置语言,成功保存语言到服务器");
            }
        });
    }

    public Observable<JsonObject> loginWithPassword(String password) {
        // Chains deviceBindHandler, so a successful reply replaces the local device binds with the
        // ones it lists.
        return applySchedulers(userService.loginWithPassword(password))
                .doOnSuccess(deviceBindHandler);
    }


    /**
     * Signs in with account and password (users/login.json; the password RSA-encrypted with
     * secure_flag 1, country the device's region). On success the device binds in the reply
     * replace the local ones, as in loginWithPassword, and the user and session are stored.
     */
    public Observable<JsonObject> login(String account, String password, String country) {
        network.RequestParams params = new network.RequestParams()
                .put("email", account)
                .put("password", PasswordUtils.encrypt(password))
                .put("secure_flag", 1)
                .put("country", country);
        // The two handlers are chained in this order: device binds first, then the login record.
        return applySchedulers(userService.post(api.ApiService.LOGIN, params))
                .doOnSuccess(deviceBindHandler)
                .doOnSuccess(resp -> new repository.UserRepository().saveLogin(resp));
    }

    /**
     * Asks whether the account is registered (users/check_registered.json); the reply's
     * only_rh_register_flag 1 says it was registered in the companion app only.
     */
    public Observable<JsonObject> checkRegistered(String account) {
        return applySchedulers(userService.post(api.ApiService.CHECK_REGISTERED,
                new network.RequestParams().put("email", account)));
    }

    /** Signs in with the token a finished registration left (users/check_token.json). */
    public Observable<JsonObject> checkAccount(String token) {
        return applySchedulers(userService.post(api.ApiService.CHECK_TOKEN,
                new network.RequestParams().put("token", token)))
                .doOnSuccess(deviceBindHandler);
    }

    public Observable<JsonObject> loginWithEmail(String code) {
        return applySchedulers(userService.loginWithEmail(code));
    }


    public Observable<JsonObject> sendSmsCode(String phone) {
        return applySchedulers(userService.sendSmsCode(phone));
    }


    public Observable<JsonObject> verifyPassword(String phone, String code) {
        return applySchedulers(userService.verifyPassword(phone, code));
    }

    /** Sends the user's answers to the terms of use, as a JSON list. */
    public Observable<JsonObject> uploadUserTerms(String termsJson) {
        return applySchedulers(userService.uploadUserTerms(termsJson));
    }

    /** Sets the note of a measurement the server knows. */
    public Observable<JsonObject> updateRemark(String measurementId, String remark) {
        return applySchedulers(userService.updateRemark(measurementId, remark));
    }


    /**
     * Method reference to saveDeviceBinds, shared by loginWithPassword, login, checkAccount and
     * registerAccount. As a field initializer it is set when the instance is built, before any of
     * those methods can chain it.
     */
    private ResultHandler<JsonObject> deviceBindHandler = UserApi.this::saveDeviceBinds;

    /**
     * Asks whether the e-mail can be registered; status_code 20000 means it can.
     */
    public Observable<JsonObject> checkEmail(String email) {
        return applySchedulers(userService.checkEmail(email));
    }

    /**
     * token is the id verifyPassword returned for the account's code.
     */
    public Observable<JsonObject> changeData(String token, String account, String password) {
        return applySchedulers(userService.changeData(token, account, password));
    }

    public Observable<JsonObject> registerAccount(String email, String password, String language) {
        // On success the device binds are replaced as on login; syncLanguage is then passed to
        // retryWith as a method reference.
        return applySchedulers(userService.registerAccount(email, password, language))
                .doOnSuccess(deviceBindHandler)
                .retryWith(this::syncLanguage);
    }

    public Observable submitCredentials(String areaCode, String userName, String token) {
        return applySchedulers(userService.submitCredentials(areaCode, userName, token));
    }

    /**
     * userModels must not be null. Each user gets type 1 and the same encrypted password and area
     * code, and the list goes to SessionApi under the key users.
     */
    public Observable<JsonObject> uploadTouristUsers(List<UserModel> userModels, String password, int thirdPartFlag) {
        // Encrypted once, outside the loop, so every user in the upload carries the same encoded
        // value.
        String pwdEncode = PasswordUtils.encrypt(password);
        Map<String, String> params = CommonParams.getParams();
        // Uses area_code from the common request params when present, and the app default
        // otherwise. A key that is present with a null value still yields null.
        String areaCode = params.containsKey("area_code") ? params.get("area_code") : BaseApplication.getDefaultAreaCode();
        JsonArray jsonArray = new JsonArray();

        for (int i = 0, n = userModels.size(); i < n; i++) {
            UserModel userModel = userModels.get(i);
            JsonObject userJson = UserJsonMapper.INSTANCE.toJsonWithType(userModel, 1, pwdEncode, areaCode, thirdPartFlag);
            jsonArray.add(userJson);
            AppLogger.log("LoginCase", "touristRegister(" + i + ") = " + userJson);
        }

        JsonObject jsonObj = new JsonObject();
        jsonObj.add("users", jsonArray);
        return applySchedulers(SessionApi.instance.uploadTouristUsers(jsonObj));
    }

    public Observable<JsonObject> checkSessionKey(String tspSessionKey) {
        JsonObject jsonObj = new JsonObject();
        // Uses the same field name that finishMigration uses for its session key.
        jsonObj.addProperty("terminal_user_session_key", tspSessionKey);
        return applySchedulers(SessionApi.instance.checkSessionKey(jsonObj));
    }

    /**
     * Builds a multipart form from the user and sends it through authenticate. thirdPartFlag
     * chooses the social account field and, when it is not 0, marks the request as an auth
     * register.
     */
    public Observable<JsonObject> saveUserProfile(UserModel user, String password, final int thirdPartFlag, String areaCode, int sellType) {

        MultipartParams params = new MultipartParams();
        // The avatar is sent only when the path is set and the file exists on disk; otherwise the
        // field is left out, not sent empty.
        if (user.avatar != null) {
            File avatarFile = new File(user.avatar);
            if (avatarFile.exists()) {
                params.addFile("avatar", avatarFile);
            }
        }
        params.addIntField("gender", user.gender);
        // Only flags 1, 2 and 3 add an account field (facebook, twitter, line); 0 or any other
        // value adds none, though any value but 0 still sets isAuthRegister below. Flag 2, for
        // example, sends twitter_account and sets isAuthRegister to true.
        switch (thirdPartFlag) {
            case 1:
                params.addField("facebook_account", user.facebookAccount);
                break;
            case 2:
                params.addField("twitter_account", user.twitterAccount);
                break;
            case 3:
                params.addField("line_account", user.lineAccount);
                break;
        }

        String email = user.email;
        // The e-mail, the encrypted password and secure_flag 1 go together, and only for a
        // non-null valid e-mail; otherwise none of the three is sent.
        if (email != null && EmailValidator.isValidEmail(email)) {
            params.addField("email", user.email);
            params.addField("password", PasswordUtils.encrypt(password));
            params.addIntField("secure_flag", 1);
        }

        params.addField("account_name", user.accountName);
        params.addField("birthday", LocaleUtils.formatDateWithPattern(user.birthday, "yyyy-MM-dd"));
        params.addIntField("waistline", user.waistline);
        params.addIntField("hip", user.hip);
        params.addIntField("height", user.height);
        params.addIntField("weight_unit", user.weightUnit);

        params.addField("area_code", areaCode);
        params.addIntField("person_type", user.personType);
        params.addIntField("sell_flag", sellType);
        params.addValue("stature", user.stature);

        boolean isAuthRegister = thirdPartFlag != 0;

        return applySchedulers(userService.authenticate(params, isAuthRegister))
                .doOnSuccess(new ResultHandler<JsonObject>() {
                    @Override
                    public void handle(JsonObject resp) {
                        // Only clears the stored device binds. Unlike the login path, no binds
                        // from the reply are saved; the new account's user and session are.
                        deviceBindStore.clear();
                        new repository.UserRepository().saveLogin(resp);
                    }
                })
                .retryWith(this::syncLanguage);
    }

    public Observable fetchAccountInfo(String appSessionKey) {
        return applySchedulers(userService.fetchAccountInfo(appSessionKey));
    }

    public Observable<JsonObject> fetchAppConfig(String appSessionKey) {
        return applySchedulers(userService.fetchAppConfig(appSessionKey));
    }

    public Observable<JsonObject> deleteAccount() {
        return applySchedulers(userService.deleteAccount());
    }

    public Observable fetchLoggedInUser() {
        return applySchedulers(userService.fetchLoggedInUser());
    }

    public Observable updateAccountField(String field, String value) {
        return applySchedulers(userService.updateAccountField(field, value));
    }


}
