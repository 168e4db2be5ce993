/*
 * Wraps message and notification requests to the server. Each method hands its arguments to one
 * UserService call and returns that call's Observable after applySchedulers. The Long and list
 * overloads reduce their input to the id string that the String overload of markMessages sends.
 * The single UserService is created with the instance and shared by all methods.
 */
package app.promo;

import com.google.gson.JsonObject;
import com.tormenix.app.user.model.MessageModel;

import java.util.List;

import service.UserService;

import reactive.Observable;

import schedulers.RxSchedulerBase;

public class MessageApi extends RxSchedulerBase {

    public Observable loginWithType(String userId, int userType) {
        return applySchedulers(userService.loginWithType(userId, userType));
    }


    /**
     * msgId must not be null, since toString is called on it; a single id needs no separator.
     */
    public Observable markMessage(Long msgId) {
        return applySchedulers(userService.markMessages(msgId.toString()));
    }

    public Observable<JsonObject> markMessages(String ids) {
        return applySchedulers(userService.markMessages(ids));
    }

    /**
     * Joins the msgId values with commas and no trailing comma: ids 5, 7 and 9 give "5,7,9", and
     * one id gives just that id. A null or empty list still makes the request, with an empty
     * string.
     */
    public Observable markMessages(List<MessageModel> msgs) {
        StringBuilder ids = new StringBuilder("");
        if (msgs != null && msgs.size() != 0) {
            for (int i = 0; i < msgs.size(); i++) {
                ids.append(msgs.get(i).msgId);
                if (i < msgs.size() - 1) {
                    ids.append(",");
                }
            }
        }
        return applySchedulers(userService.markMessages(ids.toString()));
    }


    public Observable fetchMessages(String messageTypes) {
        return applySchedulers(userService.fetchMessages(messageTypes));
    }

    /**
     * The page after lastId; 0 gives the newest page.
     */
    public Observable<JsonObject> fetchMessages(Long lastId) {
        return applySchedulers(userService.fetchMessagesAfter(lastId));
    }

    public Observable<JsonObject> deleteMessages(String ids) {
        return applySchedulers(userService.deleteMessages(ids));
    }

    public Observable<JsonObject> fetchMessageDetail(String messageId) {
        return applySchedulers(userService.fetchMessageDetail(messageId));
    }

    /** Answers a family request message: result 1 accepts, 2 refuses. */
    public Observable<JsonObject> confirmMessage(String messageId, int result) {
        // Unlike the other methods, this builds the RequestParams here and posts straight to the
        // path instead of calling a named UserService method.
        return applySchedulers(userService.post("notifications/confirm.json",
                new network.RequestParams().put("msg_id", messageId).put("result", result)));
    }

    public Observable<JsonObject> fetchNotifications(String pageNum) {
        return applySchedulers(userService.fetchNotifications(pageNum));
    }



    public Observable<JsonObject> fetchProfile(Long clientUserId) {
        return applySchedulers(userService.fetchUserProfile(clientUserId));
    }

    public Observable<JsonObject> fetchHomeData() {
        return applySchedulers(userService.fetchHomeData());
    }

    public Observable<JsonObject> fetchMeasurements(long fromTime, int hours) {
        return applySchedulers(userService.fetchMeasurements(fromTime, hours));
    }

    public Observable<JsonObject> getNotificationList(long lastId, int pageSize) {
        return applySchedulers(userService.fetchNotificationsAfter(lastId, pageSize));
    }

    public Observable<JsonObject> setNotificationHaveRead(String ids) {
        return applySchedulers(userService.markNotificationsRead(ids));
    }


    /**
     * Initialized at declaration, so it exists before any method is called; the class has no
     * constructor.
     */
    UserService userService = new UserService();






}
