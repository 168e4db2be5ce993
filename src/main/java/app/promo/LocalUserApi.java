/*
 * Serves local user data in two ways. The list methods map UserService results through UserMapper
 * and return on the calling thread. The fetch and search methods return Observables passed through
 * applySchedulers from RxSchedulerBase. Both helper objects are made once in the constructor and
 * shared by every call.
 */
package app.promo;

import com.google.gson.JsonObject;
import com.tormenix.app.user.model.UserModel;

import java.util.List;

import service.UserService;

import user.scale.UserMapper;

import reactive.Emitter;
import reactive.Observable;

import schedulers.RxSchedulerBase;

public class LocalUserApi extends RxSchedulerBase {
    UserMapper userMapper;

    public LocalUserApi() {
        // userService is declared at the end of the class and is set here, before any method can
        // run.
        userService = new UserService();
        userMapper = new UserMapper();
    }

    /**
     * Runs on the calling thread and returns the list directly. Only the Observable methods go
     * through applySchedulers.
     */
    public List<UserModel> listUsersByServerIds(List<Long> serverIds) {
        return userMapper.toUserModels(userService.listUsersByServerIds(serverIds));
    }

    public List<UserModel> listSyncableUsers() {
        return userMapper.toUserModels(userService.listSyncableUsers());
    }

    public Observable<JsonObject> fetchUserSummary() {
        return applySchedulers(userService.fetchUserSummary());
    }

    public Observable<JsonObject> fetchUserRecords(long serverUserId) {
        return applySchedulers(userService.fetchUserRecords(serverUserId));
    }

    public Observable<JsonObject> fetchDeviceList(long serverUserId) {
        return applySchedulers(userService.fetchDeviceList(serverUserId));
    }

    public Observable<List<UserModel>> searchUsers(String keyword) {
        return applySchedulers(
                Observable.create(e -> emitUsersBySearch(keyword, e))
        );
    }

    /**
     * Emits one item, the mapped search result, then completes. The search runs inside the
     * Observable.create body from searchUsers, not when searchUsers itself is called.
     */
    private void emitUsersBySearch(String keyword, Emitter e) {
        e.onNext(userMapper.toUserModels(userService.searchUsers(keyword)));

        e.onComplete();
    }

    public Observable<JsonObject> fetchUserSettings(long serverUserId, boolean includeSmartWeb, boolean includeDeviceSynced) {
        return applySchedulers(userService.fetchUserSettings(serverUserId, includeSmartWeb, includeDeviceSynced));
    }

    UserService userService;


}
