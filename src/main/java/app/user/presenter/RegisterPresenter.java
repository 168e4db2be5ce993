/*
 * Handles registration work: sending and verifying SMS codes, changing account data, checking an
 * email before opening the next screen, and creating an account. Tourist conversion runs as a
 * chain: registerFromTourist gathers every local user plus the new one, uploadTouristAvatar
 * compresses and uploads each avatar in turn, doTouristRegister sends the list, and
 * handleTouristToRegisterUser merges the server's users into local copies and returns a map from
 * tourist id to new user id. The registering flag blocks a second conversion until an upload fails
 * or the tourist upload's onNext runs. Code and password callbacks cast view to LoadingView.
 */
package app.user.presenter;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.base.SimpleObserver;
import com.tormenix.app.domain.base.exception.BizErrorException;

import app.promo.UserApi;

import app.callback.LoadingView;

import toast.ToastUtils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.base.LoadingObserver;
import com.tormenix.app.domain.base.exception.MyNetworkException;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.other.image.ImageUploader;
import com.tormenix.app.user.model.UserModel;
import com.tormenix.app.user.view.activity.RegisterActivity;
import com.tormenix.app.user.view.activity.TouristSyncActivity;
import com.tormenix.app.user.view.activity.UpdateWarnActivity;
import java.io.File;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import cache.CacheHelper;
import app.callback.ProfileView;
import cleaner.LocalUserCleaner;
import contract.RegisterContract;
import user.User;
import holder.TouristHolder;
import helper.ImageZipUtil;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.LogUtil;
import user.scale.UserJsonMapper;
import user.scale.UserMapper;
import refresh.DataRefresher;
import repository.UserTermsRepository;
import repository.UserRepository;
import session.SessionManager;
import prefs.SpStore;
import sync.SyncScheduler;
import toast.ToastUtil;
import tourist.TouristStore;
import strings.StringUtils;

/**
 * setView (or attachView) must run first, since every callback reads view.
 */
public class RegisterPresenter {

    private static final String TAG = "RegisterPresenterImpl";

    /**
     * A LoadingView (setView) for the code and password calls, a ProfileView (attachView) for
     * registration.
     */
    ProfileView view;
    UserApi userApi = new UserApi();
    SpStore spStore = SpStore.getInstance();
    RegisterContract contract = RegisterContract.INSTANCE;
    /**
     * A second UserApi instance; only checkEmail uses it, and every other call goes through
     * userApi.
     */
    UserApi loginApi = new UserApi();
    UserRepository userRepository = new UserRepository();
    UserMapper userMapper = new UserMapper();
    /**
     * Cleared only after the tourist upload returns a users array.
     */
    TouristStore touristStore = new TouristStore();
    /**
     * Guards registerFromTourist against re-entry; set there and cleared in the avatar-upload and
     * tourist-upload error handlers and in the tourist upload's onNext.
     */
    private boolean registering = false;

    public void sendAuthCode(String register) {
        userApi.sendSmsCode(register)
                .subscribe(new SimpleObserver<JsonObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof BizErrorException) {
                            ToastUtils.showToast(view.getContext(), e.getMessage());
                        } else {
                            ToastUtils.showToast(view.getContext(), R.string.auth_code_send_failure);
                        }
                        ((LoadingView) view).hideLoading();
                    }

                    @Override
                    public void onNext(JsonObject register) {
                        // The response must carry status_code: "20000" shows the success text, and
                        // any other code shows the server's status_message, which must then be
                        // present too.
                        String status = register.get("status_code").getAsString();
                        if (status.equals("20000")) {
                            ToastUtils.showToast(view.getContext(), R.string.auth_code_send_success);
                        } else {
                            ToastUtils.showToast(view.getContext(), register.get("status_message").getAsString());
                        }
                        // hideLoading follows the toast on both the success and non-success
                        // branches.
                        ((LoadingView) view).hideLoading();
                    }
                });
    }

    public void verifyCode(String account, String code) {
        userApi.verifyPassword(account, code)
                    .subscribe(new SimpleObserver<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Both branches show the same codeIsError text. showCodeError then
                            // runs for every error.
                            if(e instanceof BizErrorException){
                                ToastUtils.showToast(view.getContext(), R.string.RegisterViewController_codeIsError);
                            } else {
                                ToastUtils.showToast(view.getContext(), R.string.RegisterViewController_codeIsError);
                            }

                            ((LoadingView) view).showCodeError();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            String status = response.get("status_code").getAsString();
                            // On "20000" the response's id is passed to showToast2 and no error is
                            // shown, so a successful response must include id.
                            if (status.equals("20000")) {
                                ((LoadingView) view).showToast2(response.get("id").getAsString());
                            } else {
                                // Here showCodeError runs before the toast, the reverse of the
                                // onError order.
                                ((LoadingView) view).showCodeError();
                                ToastUtils.showToast(view.getContext(), R.string.RegisterViewController_codeIsError);
                            }
                        }
                    });
    }

    public void changeData(String token, String account, String password) {
        // Unlike the other calls, every error shows e.getMessage() directly, with no split between
        // BizErrorException and network failures; success shows the change_data text and then
        // showEmpty.
        userApi.changeData(token, account, password)
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast(view.getContext(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(view.getContext(), R.string.change_data);
                        ((LoadingView) view).showEmpty();
                    }
                });
    }

    public void setView(LoadingView view) {
        this.view = view;
    }

    /**
     * Marks the user as the main user (personType 0), clears the stored users and the current
     * user, then saves this one. Preferences then get the username and session data, and
     * SessionManager receives the same session key and area code.
     */
    private void saveLoginState(User user, String sessionKey, JsonObject userObject) {
        user.setPersonType(0);
        userRepository.deleteAllUsers();
        userRepository.clearCurrentUser();
        userRepository.saveUser(user);
        // Only agree_flag 1 records the agreement; a missing flag or any other value leaves the
        // stored agreement untouched here.
        if (userObject.has("agree_flag") && userObject.get("agree_flag").getAsInt() == 1) {
            UserTermsRepository.INSTANCE.setUserAgreement(user.getId(), true);
        }
        // The account name is used when not empty, otherwise the phone number, so a phone-only
        // user is stored under its phone.
        String username = StringUtils.isEmpty(user.getAccount()) ? user.getPhone() : user.getAccount();
        spStore.edit().putString("username", username).apply();
        // The e-mail goes to the persistent editor, not the regular one used for the other keys
        // here.
        if (userObject.has("email")) spStore.editPersistent().putString("key_user_email", userObject.get("email").getAsString()).apply();
        SharedPreferences.Editor editor = spStore.edit();
        if (userObject.has("method")) {
            editor.putInt("measure_method", userObject.get("method").getAsInt());
        }
        // area_code is read without a has() check, so the user JSON must contain it; it is stored
        // in preferences and also handed to SessionManager.save below.
        String areaCode = userObject.get("area_code").getAsString();
        editor.putString("sp_key_area_code", areaCode);
        editor.putString("session_key", sessionKey);
        editor.commit();
        SessionManager.save(sessionKey, areaCode);
    }

    /**
     * For each entry in the users array, UserJsonMapper yields the tourist id and the server's
     * User. The local user found by that tourist id is copied, then the server's identity and
     * profile fields are laid over it, so local settings such as units and scale data survive.
     * Every tourist id must match a local user, since copyUser reads from the found object. For
     * example, tourist ids 5 and 6 coming back as 101 and 102 give the map {5=101, 6=102}, logged
     * as {(5,101)(6,102)}.
     */
    private Map<Long, Long> handleTouristToRegisterUser(JsonObject jsonObject, String password) {
        LogUtil.d(TAG, "handleTouristToRegisterUser start!");
        Map<Long, Long> touristIdToUserIdMap = new HashMap<>();
        JsonArray userJsonArray = jsonObject.get("users").getAsJsonArray();
        for (int i = 0; i < userJsonArray.size(); i++) {
            Pair<Long, User> userPair = UserJsonMapper.INSTANCE.fromJson(userJsonArray.get(i).getAsJsonObject());
            User localUser = copyUser(userRepository.findUserById(userPair.getFirst().longValue()));
            localUser = copyFields(userPair.getSecond(), localUser);
            if (localUser.getPersonType().intValue() == 0) {
                JsonObject mainUserJsonObj = userJsonArray.get(i).getAsJsonObject();
                //类型为0的用户为主用户
                saveLoginState(localUser, jsonObject.get("terminal_user_session_key").getAsString(), mainUserJsonObj);
                UserTermsRepository.INSTANCE.insertUserTerms(localUser.getId(), true, 0);
                SharedPreferences.Editor spEditor = spStore.edit();
                spEditor.putString("login_account", localUser.getAccount());
                // The password is stored with KEY_REMIND_PSD set, the same pair registerAccount
                // writes after a normal registration.
                spEditor.putBoolean("KEY_REMIND_PSD", true);
                spEditor.putString("KEY_ACCOUNT_PSD", password);
                spEditor.commit();
                // The key carries the new user id, so id 101 gives is_tourist_to_register101; the
                // second commit writes this entry after the first.
                spEditor.putBoolean("is_tourist_to_register" + localUser.getId(), true);
                spEditor.commit();
                LogUtil.d(TAG, "handleTouristToRegisterUser => masterUser:" + localUser.getPhone());
            } else {
                // 将该副用户更新到数据库
                userRepository.saveUser(localUser);
                LogUtil.d(TAG, "handleTouristToRegisterUser => subUser:" + localUser.getNickname());
            }
            // 存放touristId对应的新的userId
            touristIdToUserIdMap.put(userPair.getFirst(), localUser.getId());
        }
        Iterator<Map.Entry<Long, Long>> entrys = touristIdToUserIdMap.entrySet().iterator();
        StringBuilder entry = new StringBuilder("{");
        while (entrys.hasNext()) {
            Map.Entry<Long, Long> item = entrys.next();
            entry.append("(").append(item.getKey()).
                    append(",").append(item.getValue()).append(")");
        }
        entry.append("}");
        LogUtil.d(TAG, "handleTouristToRegisterUser finished! userId map: " + entry);
        return touristIdToUserIdMap;
    }

    // 复制一份本地用户对象
    private User copyUser(User userObj) {
        // Builds a new User from the stored one so that the later field writes land on a new
        // object, not the one findUserById returned; fields not set here, such as userType,
        // accountType, serverId and accountName, keep User's defaults until copyFields fills them
        // from the server copy.
        User newUser = new User();
        newUser.setTargetWeight(userObj.getTargetWeight());
        newUser.setWeightUnit(userObj.getWeightUnit());
        newUser.setHeightUnit(userObj.getHeightUnit());
        newUser.setScaleMode(userObj.getScaleMode());
        newUser.setBodyType(userObj.getBodyType());
        newUser.setStepGoal(userObj.getStepGoal());
        newUser.setLastSyncTime(userObj.getLastSyncTime());
        newUser.setMeasureCount(userObj.getMeasureCount());
        newUser.setScaleMac(userObj.getScaleMac());
        newUser.setAreaCode(userObj.getAreaCode());
        newUser.setCreatedAt(userObj.getCreatedAt());
        newUser.setUpdatedAt(userObj.getUpdatedAt());
        newUser.setLanguage(userObj.getLanguage());
        newUser.setTimeZone(userObj.getTimeZone());
        newUser.setDeviceType(userObj.getDeviceType());
        newUser.setId(userObj.getId());
        newUser.setUserNo(userObj.getUserNo());
        newUser.setPersonType(userObj.getPersonType());
        newUser.setAccount(userObj.getAccount());
        newUser.setPhone(userObj.getPhone());
        newUser.setAvatar(userObj.getAvatar());
        newUser.setBirthday(userObj.getBirthday());
        newUser.setGender(userObj.getGender());
        newUser.setHeight(userObj.getHeight());
        newUser.setWaistline(userObj.getWaistline());
        newUser.setHip(userObj.getHip());
        newUser.setAreaCode(userObj.getAreaCode());
        newUser.setWeight(userObj.getWeight());
        newUser.setFirstName(userObj.getFirstName());
        newUser.setLastName(userObj.getLastName());
        newUser.setCountry(userObj.getCountry());
        newUser.setBodyFat(userObj.getBodyFat());
        newUser.setAthleteMode(userObj.getAthleteMode());
        newUser.setHeightInch(userObj.getHeightInch());
        newUser.setWaistUnit(userObj.getWaistUnit());
        newUser.setHeightFeet(userObj.getHeightFeet());
        newUser.setPregnantMode(userObj.getPregnantMode());
        newUser.setRegion(userObj.getRegion());
        newUser.setNickname(userObj.getNickname());
        newUser.setRemark(userObj.getRemark());
        return newUser;
    }

    private User copyFields(User fromUser, User toUser) {
        // Overwrites toUser's identity and profile fields with the server's values and returns the
        // same object; fields it does not touch, such as target weight, units, scale mode, sync
        // time and scale MAC, keep the local values from copyUser.
        toUser.setUserNo(fromUser.getUserNo());
        toUser.setPersonType(fromUser.getPersonType());
        toUser.setUserType(fromUser.getUserType());
        toUser.setAccountType(fromUser.getAccountType());
        toUser.setId(fromUser.getId());
        toUser.setServerId(fromUser.getServerId());
        toUser.setAccount(fromUser.getAccount());
        toUser.setAccountName(fromUser.getAccountName());
        toUser.setPhone(fromUser.getPhone());
        toUser.setAvatar(fromUser.getAvatar());
        toUser.setBirthday(fromUser.getBirthday());
        toUser.setGender(fromUser.getGender());
        toUser.setHeight(fromUser.getHeight());
        toUser.setWaistline(fromUser.getWaistline());
        toUser.setHip(fromUser.getHip());
        toUser.setAreaCode(fromUser.getAreaCode());
        toUser.setWeight(fromUser.getWeight());
        toUser.setFirstName(fromUser.getFirstName());
        toUser.setLastName(fromUser.getLastName());
        toUser.setCountry(fromUser.getCountry());
        toUser.setBodyFat(fromUser.getBodyFat());
        toUser.setAthleteMode(fromUser.getAthleteMode());
        toUser.setHeightInch(fromUser.getHeightInch());
        toUser.setWaistUnit(fromUser.getWaistUnit());
        toUser.setHeightFeet(fromUser.getHeightFeet());
        toUser.setPregnantMode(fromUser.getPregnantMode());
        toUser.setRegion(fromUser.getRegion());
        toUser.setNickname(fromUser.getNickname());
        toUser.setNickName(fromUser.getNickName());
        return toUser;
    }

    private void registerAccount(UserModel user, String password, int registerType, int verifyType) {
        // The country comes from the device locale, as in the login call, and is sent with the
        // profile.
        String country = view.getContext().getResources().getConfiguration().locale.getCountry();
        userApi.saveUserProfile(user, password, registerType, country, verifyType)
                .subscribe(new BaseObserver<JsonObject>() {
            @Override
            public void onComplete() {
                // When the stream ends normally onComplete follows onNext, so navigation and the
                // saved credentials happen even when onNext returned early on status or open_flag
                // -1; only the terms insert is skipped then. An error ends in onError instead, and
                // nothing is saved.
                goMain();
                SharedPreferences.Editor editor = spStore.edit();
                editor.putString("login_account", user.email);
                editor.putBoolean("KEY_REMIND_PSD", true);
                editor.putString("KEY_ACCOUNT_PSD", password);
                editor.commit();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof BizErrorException) {
                    ToastUtil.show(view.getContext(), e.getMessage());
                } else {
                    ToastUtil.show(view.getContext(), view.getContext().getString(R.string.bad_network));
                }
            }

            @Override
            public void onNext(JsonObject object) {
                super.onNext(object);
                // A status key or an open_flag of -1 ends onNext without recording the terms;
                // otherwise the response must carry id, which gets the agreement row.
                if (object.has("status")) {
                    return;
                }
                if (object.has("open_flag") && object.get("open_flag").getAsInt() == -1) {
                    return;
                }
                long userId = object.get("id").getAsLong();
                UserTermsRepository.INSTANCE.insertUserTerms(userId, true, 0);
            }
        });
    }

    private void clearTouristData() {
        TouristHolder.INSTANCE.setTourist(null);
        LocalUserCleaner.INSTANCE.clear(view.getContext());
        CacheHelper.get(view.getContext()).remove("key_cache_user_list");
        SpStore.getInstance().edit().putBoolean("key_is_tourist_enter", false).commit();
    }

    private void doTouristRegister(List<UserModel> users, String password, int registerType) {
        userApi.uploadTouristUsers(users, password, registerType)
                .subscribe(new BaseObserver<JsonObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d(TAG, "doTouristRegister onError:" + e.getMessage());
                if (e instanceof BizErrorException) {
                    ToastUtil.show(view.getContext(), e.getMessage());
                } else {
                    ToastUtil.show(view.getContext(), view.getContext().getString(R.string.bad_network));
                }
                registering = false;
            }

            @Override
            public void onNext(JsonObject object) {
                super.onNext(object);
                LogUtil.d(TAG, "doTouristRegister Success = " + object.has("users"));
                // Without a users array only registering is reset: no data is cleared and no
                // screen opens.
                if (object.has("users")) {
                    clearTouristData();
                    Map<Long, Long> idMap = handleTouristToRegisterUser(object, password);
                    userRepository.reload();
                    // Ids are stored as strings in a JSON object, so the map {5=101} is saved
                    // under KEY_USER_ID_MAP_JSON as {"5":"101"}.
                    Map<String, String> idJsonMap = new HashMap<>();
                    for (Long touristId : idMap.keySet()) {
                        idJsonMap.put(String.valueOf(touristId.longValue()), String.valueOf(idMap.get(touristId)));
                    }
                    SharedPreferences.Editor editor = SpStore.getInstance().edit();
                    editor.putString("KEY_USER_ID_MAP_JSON", new Gson().toJson(idJsonMap));
                    editor.commit();
                    touristStore.clear();
                    SyncScheduler.INSTANCE.reset();
                    DataRefresher refresher = DataRefresher.INSTANCE;
                    refresher.refreshUsers();
                    refresher.refreshDevices();
                    Intent intent = TouristSyncActivity.Companion.createIntent(view.getContext());
                    // NEW_TASK with CLEAR_TASK starts the sync screen in a fresh task with every
                    // existing activity of that task removed, so back does not return to
                    // registration; goMain uses the same pair.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                }
                registering = false;
            }
        });
    }

    private void goMain() {
        SyncScheduler.INSTANCE.reset();
        Intent intent = MainActivity.createRegisterIntent(view.getContext(), Boolean.TRUE, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        view.getContext().startActivity(intent);
    }

    // 依次上传每个游客的头像，全部完成后再注册
    private void uploadTouristAvatar(List<UserModel> users, int index, String password, int registerType) {
        // Recursion over the list: each step moves to index + 1 after a missing file, a missing
        // compressed file or a successful upload, and the register call happens once index reaches
        // size. With three users the chain visits 0, 1, 2 and then 3, which starts
        // doTouristRegister; a failed upload stops the chain without registering.
        if (index >= users.size()) {
            LogUtil.d(TAG, "uploadTouristAvatar finished! start doTouristRegister");
            doTouristRegister(users, password, registerType);
            return;
        }
        UserModel user = users.get(index);
        File avatarFile = new File(user.avatar == null ? "" : user.avatar); // the avatar is optional
        // A null avatar becomes the empty path, and File("").exists() is false, so that user is
        // skipped without compression.
        if (!avatarFile.exists()) {
            uploadTouristAvatar(users, 1 + index, password, registerType);
        } else {
            ImageZipUtil.INSTANCE.compress(view.getContext(), user.avatar, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String path) {
                    // The compressed path replaces the avatar before upload; a successful upload
                    // later replaces it again with the server's hash, while a user whose
                    // compressed file is missing keeps the path.
                    user.avatar = path;
                    File compressedFile = new File(path);
                    if (!compressedFile.exists()) {
                        uploadTouristAvatar(users, index + 1, password, registerType);
                    } else {
                        ImageUploader uploader = new ImageUploader("yolanda-oversea-user-avatar");
                        uploader.lastFile = compressedFile;
                        uploader.createObservable().subscribe(new BaseObserver<JsonObject>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LogUtil.d(TAG, "uploadTouristAvatar onError,index=" + index + ":" + e.getMessage());
                                if (e instanceof BizErrorException) {
                                    ToastUtil.show(view.getContext(), e.getMessage());
                                } else {
                                    ToastUtil.show(view.getContext(), view.getContext().getString(R.string.bad_network));
                                }
                                // Resetting here lets registerFromTourist start again after a
                                // failed avatar upload.
                                registering = false;
                            }

                            @Override
                            public void onNext(JsonObject object) {
                                super.onNext(object);
                                users.get(index).avatar = object.get("hash").getAsString();
                                LogUtil.d(TAG, "uploadTouristAvatar onNext,index=" + index + ",name=(" + user.nickName
                                        + "," + user.accountName + "),avatarHash=" + user.avatar);
                                uploadTouristAvatar(users, index + 1, password, registerType);
                            }
                        });
                    }
                    return null;
                }
            });
        }
    }

    public void checkEmail(String email, String password, String confirmPassword, ProfileView emailView) {
        // Uses loginApi and emailView's context rather than the view field, so it does not depend
        // on attachView or setView.
        loginApi.checkEmail(email)
                .subscribe(new LoadingObserver<JsonObject>(emailView.getContext()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only exceptions outside these four types get the bad_network toast here;
                // business errors and the listed network errors get none from this method.
                if (!(e instanceof BizErrorException) && !(e instanceof UnknownHostException)
                        && !(e instanceof MyNetworkException) && !(e instanceof NetworkErrorException)) {
                    ToastUtil.show(emailView.getContext(), emailView.getContext().getString(R.string.bad_network));
                }
            }

            @Override
            public void onNext(JsonObject object) {
                Context context = emailView.getContext();
                if (object == null) {
                    ToastUtil.show(context, context.getString(R.string.bad_network));
                    return;
                }
                // status_code is compared as a number here, not as the "20000" string used
                // elsewhere. Password checks run only after the server accepts the e-mail: an
                // empty or invalid password, then a confirmation mismatch, each stop with a toast
                // before any screen opens.
                if (object.get("status_code").getAsInt() == 20000) {
                    if (StringUtils.isEmpty(password) || !StringUtils.isValidPassword(password)) {
                        ToastUtil.show(emailView.getContext(),
                                emailView.getContext().getString(R.string.register_check_password_valid));
                        return;
                    }
                    if (!password.equals(confirmPassword)) {
                        ToastUtil.show(emailView.getContext(),
                                emailView.getContext().getString(R.string.RegisterViewController_passwordIsInconsistent));
                        return;
                    }
                    // In tourist mode the credentials go to UpdateWarnActivity with the subscribe
                    // type; otherwise RegisterActivity opens with the e-mail and password.
                    if (BaseApplication.isTouristMode()) {
                        emailView.getContext().startActivity(UpdateWarnActivity.Companion.buildIntentWithCredentials(emailView.getContext(),
                                email, password, UpdateWarnActivity.Companion.getTYPE_SUBSCRIBE()));
                    } else {
                        emailView.getContext()
                                .startActivity(RegisterActivity.buildIntent(emailView.getContext(), email, password));
                    }
                } else {
                    ToastUtil.show(context, object.get("status_message").getAsString());
                }
            }
        });
    }

    public void register(UserModel user, String password, int registerType, int verifyType) {
        // TextUtils.isEmpty treats null and "" alike, so either registers directly; otherwise the
        // avatar is compressed first and the account is registered with the compressed path from
        // the callback.
        if (!TextUtils.isEmpty(user.avatar)) {
            ImageZipUtil.INSTANCE.compress(view.getContext(), user.avatar, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String path) {
                    user.avatar = path;
                    registerAccount(user, password, registerType, verifyType);
                    return null;
                }
            });
        } else {
            registerAccount(user, password, registerType, verifyType);
        }
    }

    /**
     * The screen is the view every registration and e-mail check callback reads.
     */
    public void attachView(ProfileView view) {
        this.view = view;
    }

    public void registerFromTourist(UserModel user, String password, int registerType) {
        // A call while a conversion is in progress returns silently; the flag is cleared only by
        // the handlers listed on the field.
        if (registering) {
            return;
        }
        registering = true;
        List<User> localUsers = userRepository.getAllUsers();
        List<UserModel> users = userMapper.toModels(localUsers);
        // The new user is appended after every local user, so it is uploaded last in the avatar
        // chain.
        users.add(user);
        LogUtil.d(TAG, "touristRegister start! user size:" + users.size());
        uploadTouristAvatar(users, 0, password, registerType);
    }
}
