/*
 * Wraps each remote API operation in an Observable of JsonObject. Each method captures its
 * arguments, and its subscribe callback builds a RequestParams, sends it through the shared
 * ApiClient with request, requestPlain or requestSecure, emits the response and completes. The
 * endpoint constants come through the ApiService interface. The device_info_version value from the
 * SpStore settings is added by fetchSessionUser, bindDevice and login. A handful of methods turn a
 * null response into onError while the rest emit whatever the client returns, and deleteUser and
 * listNotificationsSince can finish without any network call.
 */
package api;

import com.google.gson.JsonObject;
import com.tormenix.app.domain.user.bean.UserGoalBean;

import javax.security.auth.login.LoginException;

import o00O0O0o.PasswordUtils;

import o00O0OOO.SpStore;

import o00O0OOo.StringUtils;

import repository.UserRepository;

import o00Orenpho0.ApiClient;

import o00Orenpho0.RequestParams;

import reactive.Emitter;

import reactive.Observable;

import reactive.OnSubscribe;

public class ApiServiceImpl implements ApiService {
    /**
     * The single client every callback sends through; it is set once by the constructor and never
     * reassigned here.
     */
    ApiClient apiClient;
    /**
     * Taken once from the SpStore singleton when the object is built. It is only read, under the
     * device_info_version key, in fetchSessionUser, bindDevice and login.
     */
    SpStore settings = SpStore.getInstance();

    public ApiServiceImpl(ApiClient client) {
        this.apiClient = client;
    }

    @Override
    public Observable<JsonObject> getStatusFilter(final String id, final int status) {
        // The method only assembles the Observable; the request inside subscribe runs when that
        // callback is invoked, not when getStatusFilter returns, and every method below follows
        // the same shape.
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // A null or empty id leaves the id key out altogether, whereas status is sent
                // every time, including a status of 0.
                if (StringUtils.isNotEmpty(id)) {
                    params.put("id", id);
                }
                params.put("status", status);
                // The response goes to onNext without a null check, unlike fetchSessionUser or
                // login further down, so subscribers receive exactly what the client returned.
                emitter.onNext(apiClient.request(STATUS_FILTER, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> getInfo() {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // No parameters are added, so the call carries an empty RequestParams through
                // requestPlain.
                emitter.onNext(apiClient.requestPlain(INFO, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> reportBehavior(final int behavior, final String userId) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("behavior", behavior);
                
                // userId must not be null here, because isEmpty is called on it directly; an empty
                // string simply omits user_id while behavior is still sent.
                if (!userId.isEmpty()) {
                    params.put("user_id", userId);
                }
                
                emitter.onNext(apiClient.request(REPORT_BEHAVIOR, params));
                emitter.onComplete();
            }
        });
    }


    @Override
    public Observable<JsonObject> fetchSessionUser(final String sessionKey) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("terminal_user_session_key", sessionKey);
                // The version is read from settings inside subscribe, so it reflects the stored
                // value at subscription time rather than when fetchSessionUser was called.
                params.put("version", settings.getString("device_info_version", "0", true));
                JsonObject asJsonObject = apiClient.request(SESSION_USER, params);
                // A null response is turned into onError with a bare RuntimeException; the return
                // keeps the error path from running after onNext and onComplete have been
                // signalled.
                if (asJsonObject != null) {
                    emitter.onNext(asJsonObject);
                    emitter.onComplete();
                    return;
                }
                emitter.onError(new RuntimeException());
            }
        });
    }

    @Override
    public Observable<JsonObject> setNotificationFlag(final int allowFlag) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("allow_notification_flag", allowFlag);
                emitter.onNext(apiClient.request(NOTIFICATION_FLAG, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> getConfig() {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // Sends a fresh, empty RequestParams through requestPlain; no arguments are
                // involved.
                emitter.onNext(apiClient.requestPlain(CONFIG, new RequestParams()));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> getAreaInfo(final String areaCode) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The area code is sent as given, with no emptiness check, so a null or empty code
                // still produces a request.
                params.put("area_code", areaCode);
                emitter.onNext(apiClient.requestPlain(AREA_INFO, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> getMessageById(final long messageId) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The long message id is put as a number, not converted to a string first.
                params.put("message_id", messageId);
                emitter.onNext(apiClient.requestPlain(MESSAGE_BY_ID, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> getCategoryItems(final String category) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("category", category);
                // The category string is passed unchecked through request, not requestPlain.
                emitter.onNext(apiClient.request(CATEGORY_ITEMS, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> requestByType(final RequestParams requestParams, final int type) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // type alone picks the endpoint: -1 goes to USER_BY_TYPE_A and any other value,
                // for example 0 or 2, goes to USER_BY_TYPE_B. The caller's requestParams object is
                // sent as it is.
                JsonObject asJsonObject = type == -1
                        ? apiClient.request(USER_BY_TYPE_A, requestParams)
                        : apiClient.request(USER_BY_TYPE_B, requestParams);
                emitter.onNext(asJsonObject);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchUserById(final String id) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // With a null or empty id the call still goes out, carrying no parameters at all.
                if (StringUtils.isNotEmpty(id)) {
                    params.put("id", id);
                }
                emitter.onNext(apiClient.requestPlain(USER_BY_ID, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> getScaleUsers(final String scaleUsers) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The whole scale_users value travels as one string; no parsing or validation
                // happens here.
                params.put("scale_users", scaleUsers);
                emitter.onNext(apiClient.request(SCALE_USERS, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> bindScale(final String scaleName, final String internalModel, final String mac) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // All three values are put unchecked, so null or empty strings reach the client
                // unchanged.
                params.put("scale_name", scaleName);
                params.put("internal_model", internalModel);
                params.put("mac", mac);
                emitter.onNext(apiClient.request(BIND_SCALE, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> checkToken(final String token) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // checkToken and refreshToken send the same single token key and differ only in
                // the endpoint constant.
                params.put("token", token);
                emitter.onNext(apiClient.request(CHECK_TOKEN, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> assignScaleUsers(final String scaleUserIds, final String mac) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // mac and scale_user_ids are both sent every time; neither is checked for
                // emptiness.
                params.put("mac", mac);
                params.put("scale_user_ids", scaleUserIds);
                emitter.onNext(apiClient.request(ASSIGN_SCALE_USERS, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> getAllScales() {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // Empty parameters, sent through requestPlain like getInfo and getConfig.
                emitter.onNext(apiClient.requestPlain(ALL_SCALES, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> getScaleByMac(final String mac) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The mac string is forwarded as given, through requestPlain.
                params.put("mac", mac);
                emitter.onNext(apiClient.requestPlain(SCALE_BY_MAC, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> getUserScale(final String userId, final String mac) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // Both keys are always present, even when userId or mac is empty.
                params.put("mac", mac);
                params.put("user_id", userId);
                emitter.onNext(apiClient.request(USER_SCALE, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> refreshToken(final String token) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("token", token);
                // Same parameter layout as checkToken, aimed at REFRESH_TOKEN.
                emitter.onNext(apiClient.request(REFRESH_TOKEN, params));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> getScales(final String scales) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The scales value is sent unchecked as a single string.
                params.put("scales", scales);
                emitter.onNext(apiClient.request(SCALES, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> requestUserInfo(final RequestParams params, final int type) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // Mirrors requestByType except that -1 maps to USER_BY_TYPE_C; every other type
                // value shares USER_BY_TYPE_B with requestByType.
                emitter.onNext(type == -1
                        ? apiClient.request(USER_BY_TYPE_C, params)
                        : apiClient.request(USER_BY_TYPE_B, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> bindDevice(final RequestParams params, final boolean useAlt) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // This writes device_version into the caller's own params object, so the key stays
                // on it afterwards and is set again on every subscription.
                params.put("device_version", settings.getString("device_info_version", "0", true));
                JsonObject asJsonObject;
                // useAlt set to true selects DEVICE_USER and false selects DEVICE_USER_ALT; for
                // example bindDevice(p, false) sends to DEVICE_USER_ALT.
                if (useAlt) {
                    asJsonObject = apiClient.request(DEVICE_USER, params);
                } else {
                    asJsonObject = apiClient.request(DEVICE_USER_ALT, params);
                }
                if (asJsonObject != null) {
                    emitter.onNext(asJsonObject);
                    emitter.onComplete();
                    return;
                }
                // A null response fails with javax LoginException instead of the RuntimeException
                // used by the other null-checked methods, so subscribers can tell this failure
                // apart by its type.
                emitter.onError(new LoginException());
            }
        });
    }

    @Override
    public Observable<JsonObject> register(final String email, final String password, final String id) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> x) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                params.put("id", id);
                // The password goes through PasswordUtils.encrypt before it is put, and
                // secure_flag 1 travels with it; register, login and changePassword all send this
                // same pair.
                params.put("password", PasswordUtils.encrypt(password));
                params.put("secure_flag", 1);
                // register sends through requestSecure, while login uses plain request.
                x.onNext(apiClient.requestSecure(REGISTER, params));
                x.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> checkEmailRegistered(final String email) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                JsonObject asJsonObject = apiClient.requestPlain(CHECK_REGISTERED, params);
                if (asJsonObject != null) {
                    emitter.onNext(asJsonObject);
                    emitter.onComplete();
                    return;
                }
                emitter.onError(new RuntimeException());
            }
        });
    }

    @Override
    public Observable<JsonObject> updateUserGoal(final UserGoalBean userGoal, final boolean isWeightGoal) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The goal's timestamp field is what is sent under the id key.
                params.put("id", userGoal.timestamp);
                // isWeightGoal picks which pair of keys goes out: true sends the weight_goal and
                // initial_weight pair, false sends the bodyfat_goal and initial_bodyfat pair,
                // never both. userGoal must not be null, since its fields are read directly.
                if (isWeightGoal) {
                    params.put("weight_goal", userGoal.targetWeight);
                    params.put("initial_weight", userGoal.currentWeight);
                } else {
                    params.put("bodyfat_goal", userGoal.startWeight);
                    params.put("initial_bodyfat", userGoal.targetBodyFat);
                }
                emitter.onNext(apiClient.requestSecure(UPDATE_GOAL, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchLoginInfo(final String login) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The login value is sent as given through requestPlain, with no check or
                // encoding.
                params.put("login", login);
                emitter.onNext(apiClient.requestPlain(LOGIN_INFO, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> verifyCode(final String email, final String code) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                // Email and code are both put as given, with no emptiness check.
                params.put("code", code);
                emitter.onNext(apiClient.request(VERIFY_CODE, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> login(final String email, final String password, final String extra) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                params.put("password", PasswordUtils.encrypt(password));
                params.put("secure_flag", 1);
                // Besides the encrypted password, login adds the current device_info_version from
                // settings, like fetchSessionUser does.
                params.put("version", settings.getString("device_info_version", "0", true));
                JsonObject asJsonObject = apiClient.request(LOGIN, params);
                if (asJsonObject != null) {
                    emitter.onNext(asJsonObject);
                    emitter.onComplete();
                    return;
                }
                // A null response from the LOGIN call ends the stream with a plain
                // RuntimeException instead of a value.
                emitter.onError(new RuntimeException());
            }
        });
    }

    /**
     * Shared body for listNotificationsSince. It takes a raw Emitter, so nothing here checks that
     * the emitted value is a JsonObject.
     */
    private void fetchNotificationsSince(final long lastId, Emitter emitter) {
        RequestParams params = new RequestParams();
        // Zero means no cursor: with lastId 0 the last_id key is omitted, while for example lastId
        // 57 sends last_id 57.
        if (lastId != 0) {
            params.put("last_id", lastId);
        }
        // A new UserRepository is created on each call. When it reports no account user, the
        // request is skipped and only onComplete fires, so subscribers see an empty stream, not an
        // error.
        if (new UserRepository().hasAccountUser()) {
            emitter.onNext(apiClient.requestPlain(NOTIFICATIONS_SINCE, params));
        }
        emitter.onComplete();
    }


    @Override
    public Observable<JsonObject> listNotificationsSince(final long lastId) {
        // The lambda forwards the emitter to fetchNotificationsSince, which is why that method
        // owns both the onNext and onComplete calls.
        return Observable.create(emitter -> ApiServiceImpl.this.fetchNotificationsSince(lastId, emitter));
    }

    @Override
    public Observable<JsonObject> fetchUserData(final RequestParams params) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // The caller's params object is sent unchanged; this method adds nothing to it.
                emitter.onNext(apiClient.request(LOCAL_USERS, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> listUsersByIds(final String ids) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // An empty or null ids string sends no ids key, and the call still goes through
                // requestSecure.
                if (StringUtils.isNotEmpty(ids)) {
                    params.put("ids", ids);
                }
                emitter.onNext(apiClient.requestSecure(LIST_USERS, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchMeasurementsPage(final long lastNotificationId, final int limit) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // Both keys are sent even when zero, unlike listNotificationsSince, which drops a
                // zero cursor.
                params.put("last_notification_id", lastNotificationId);
                params.put("limit", limit);
                emitter.onNext(apiClient.requestPlain(NOTIFICATIONS_LIST, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> updateMeasurementRemark(final String id, final String remark) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("measurement_id", id);
                params.put("remark", remark);
                // measurement_id and remark are both sent as given, so an empty remark still
                // reaches the server.
                emitter.onNext(apiClient.request(UPDATE_REMARK, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> listAllUsers() {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // A fresh, empty RequestParams is sent through requestPlain.
                emitter.onNext(apiClient.requestPlain(ALL_USERS, new RequestParams()));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> markNotificationsRead(final String notificationIds) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // notification_ids is optional, but read_all_flag is 1 in every case, including
                // when specific ids are given.
                if (StringUtils.isNotEmpty(notificationIds)) {
                    params.put("notification_ids", notificationIds);
                }
                params.put("read_all_flag", 1);
                emitter.onNext(apiClient.request(MARK_READ, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> updateGoalFlags(final long userId, final boolean weightFlag, final boolean bodyfatFlag) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("user_id", userId);
                // Booleans become 1 or 0; for example weightFlag true and bodyfatFlag false send 1
                // and 0 respectively.
                params.put("reach_goal_weight_flag", weightFlag ? 1 : 0);
                params.put("reach_goal_bodyfat_flag", bodyfatFlag ? 1 : 0);
                emitter.onNext(apiClient.request(UPDATE_FLAGS, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> deleteUser(final long id, final boolean remote) {
        // The branch is chosen when deleteUser is called, not at subscription: remote true builds
        // the requestSecure call to DELETE_USER.
        if (remote) {
            return Observable.create(new OnSubscribe<JsonObject>() {
                @Override
                public void subscribe(Emitter<JsonObject> emitter) {
                    RequestParams params = new RequestParams();
                    params.put("id", id);
                    emitter.onNext(apiClient.requestSecure(DELETE_USER, params));
                    emitter.onComplete();
                }
            });
        }
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // With remote false no request is made; subscribers get an empty JsonObject and
                // completion, so they cannot tell this from a server reply by the stream alone.
                emitter.onNext(new JsonObject());
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchRemoteUsers(final RequestParams params) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // The caller's params are sent as is, and a null response becomes onError with a
                // RuntimeException.
                JsonObject asJsonObject = apiClient.request(REMOTE_USERS, params);
                if (asJsonObject != null) {
                    emitter.onNext(asJsonObject);
                    emitter.onComplete();
                    return;
                }
                emitter.onError(new RuntimeException());
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchDeviceList() {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The device list request carries no parameters.
                emitter.onNext(apiClient.request(DEVICE_LIST, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> reportBannerClick(final int clickType, final String bannerId) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // banner_id and click_type are always both present.
                params.put("banner_id", bannerId);
                params.put("click_type", clickType);
                emitter.onNext(apiClient.request(BANNER_CLICK, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> changePassword(final String oldPassword, final String newPassword) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // The new password goes under password and the old one under old_password, each
                // passed through PasswordUtils.encrypt, and the pair is sent through
                // requestSecure.
                params.put("password", PasswordUtils.encrypt(newPassword));
                params.put("old_password", PasswordUtils.encrypt(oldPassword));
                params.put("secure_flag", 1);
                emitter.onNext(apiClient.requestSecure(CHANGE_PASSWORD, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchAccountInfo(final String email) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                // Unlike the email checks below, this uses request and passes a null response
                // straight on.
                emitter.onNext(apiClient.request(ACCOUNT_INFO, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> updateAgreements(final String agreements) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // agreements is sent as one opaque string.
                params.put("agreements", agreements);
                emitter.onNext(apiClient.request(AGREEMENTS, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchAreaCodeInfo(final String areaCode) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("area_code", areaCode);
                // Same parameter as getAreaInfo, sent to AREA_CODE_INFO through requestPlain.
                emitter.onNext(apiClient.requestPlain(AREA_CODE_INFO, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchUserFlags(final String userId) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("user_id", userId);
                // The user id is sent as a string here, while updateGoalFlags sends a long.
                emitter.onNext(apiClient.requestPlain(USER_FLAGS, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> checkEmailExists(final String email) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                // A null response becomes onError, as in checkEmailRegistered, which sends the
                // same email key to a different endpoint.
                JsonObject asJsonObject = apiClient.requestPlain(CHECK_EMAIL, params);
                if (asJsonObject != null) {
                    emitter.onNext(asJsonObject);
                    emitter.onComplete();
                    return;
                }
                emitter.onError(new RuntimeException());
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchAppInfo() {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // An empty RequestParams is sent through requestPlain.
                emitter.onNext(apiClient.requestPlain(APP_INFO, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchUsersByIds(final String userIds) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                // An empty or null userIds string leaves the ids key out and still goes through
                // request.
                if (StringUtils.isNotEmpty(userIds)) {
                    params.put("ids", userIds);
                }
                emitter.onNext(apiClient.request(USERS_BY_IDS, params));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<JsonObject> updateSellFlag(final int sellFlag) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams params = new RequestParams();
                params.put("sell_flag", sellFlag);
                // The NOTIFICATION_FLAG endpoint is shared with setNotificationFlag; only the key
                // differs, sell_flag here versus allow_notification_flag there.
                emitter.onNext(apiClient.request(NOTIFICATION_FLAG, params));
                emitter.onComplete();
            }
        });
    }
}
