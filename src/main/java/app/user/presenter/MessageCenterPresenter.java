/*
 * Pages through the message center with a cursor. lastId starts at 0, each fetch sends it and
 * replaces it with the server's last_id, and an empty page clears hasMore so later loads skip the
 * network. The delete and mark-read callbacks reset the cursor to 0 and hasMore to true, then tell
 * the view to reload, so the next loadMessages or refresh starts again from the newest page.
 * loadSystemMessages shares the same cursor and also keeps the highest first-message id it has
 * seen in preferences. The view must be set before any call, because every callback uses it.
 */
package app.user.presenter;

import android.content.SharedPreferences;

import app.callback.FamilyListView;
import app.promo.MessageApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.base.PresenterObserver;
import com.tormenix.app.user.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import prefs.SpHelper;

import helper.MessageParser;

import toast.ToastUtils;

/**
 * 消息中心的逻辑
 */
public class MessageCenterPresenter {
    MessageApi messageApi = new MessageApi();

    /**
     * Cleared only when a page comes back empty; the delete and mark-read callbacks set it back to
     * true.
     */
    boolean hasMore = true;

    SpHelper spHelper = SpHelper.getInstance();

    /**
     * 试图
     */
    FamilyListView view;

    /**
     * 最后的id
     */
    Long lastId = 0L;

    /**
     * 所有的消息
     */
    List<MessageModel> messages = new ArrayList<>();

    /**
     * 获取消息
     */
    public void loadMessages() {
        // Once hasMore is false, the view gets an empty list and no request is made, so the view
        // can stop paging without a special case.
        if (hasMore) {
            messageApi.fetchMessages(lastId).subscribe(new PresenterObserver<JsonObject>(view) {
                @Override
                public void onNext(JsonObject jsonObject) {
                    // last_id must be present in every response or getAsLong throws. The cursor
                    // moves even on the empty page that ends paging.
                    lastId = jsonObject.get("last_id").getAsLong();
                    // Parsing goes through MessageParser, not through this class's parseMessages.
                    List<MessageModel> messageModels = MessageParser.INSTANCE.parse(jsonObject.get("messages_ary").getAsJsonArray());
                    // Example: pages of 20, 20 and then 0 messages leave hasMore false after the
                    // third call; the empty list is still passed to the view.
                    if (messageModels.size() == 0) {
                        hasMore = false;
                    }
                    view.showMessages(messageModels);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            view.showMessages(new ArrayList<>());
        }
    }

    /**
     * Unlike loadMessages, this never checks hasMore, so it always sends a request with the
     * current lastId.
     */
    public void loadSystemMessages() {
        messageApi.fetchMessages(lastId).subscribe(new PresenterObserver<JsonObject>(view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                lastId = jsonObject.get("last_id").getAsLong();
                SharedPreferences.Editor editor = spHelper.getEditor();
                // oldFirst is the stored key_system_last_id, or 0 when none was saved.
                long oldFirst = spHelper.getLong("key_system_last_id", 0L);
                List<MessageModel> messageModels = MessageParser.INSTANCE.parse(jsonObject.get("messages_ary").getAsJsonArray());
                if (messageModels.size() == 0) {
                    hasMore = false;
                    // An empty result still records a value: if nothing was stored before, the
                    // server's last_id becomes the baseline.
                    if (oldFirst == 0) {
                        editor.putLong("key_system_last_id", lastId);
                    }
                }
                if (messageModels.size() > 0) {
                    // Reads the raw first array element rather than the parsed model, so the
                    // element at index 0 must carry a numeric id.
                    JsonObject firstMsg = jsonObject.get("messages_ary").getAsJsonArray().get(0).getAsJsonObject();
                    long id = firstMsg.get("id").getAsLong();
                    // The stored id only grows: with 40 stored, a first id of 45 replaces it and a
                    // first id of 38 leaves it.
                    if (id > oldFirst) {
                        editor.putLong("key_system_last_id", id);
                    }
                }
                // A single apply covers both possible puts; when neither put ran, nothing new is
                // written.
                editor.apply();

                view.showMessages(messageModels);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void deleteMessage(long msgId) {
        // The single id is sent as its decimal string, the same format that deleteMessages joins
        // with commas.
        messageApi.deleteMessages(String.valueOf(msgId)).subscribe(new PresenterObserver(view) {
            @Override
            public void onNext(Object o) {
                lastId = 0L;
                hasMore = true;
                view.onMessagesUpdated();
            }
        });
    }

    public void deleteMessages(List<MessageModel> messageModels) {
        // Builds a comma-joined id list; for example, ids 3, 7 and 9 give "3,7,9". Null or empty
        // input leaves the string empty.
        StringBuilder sb = new StringBuilder("");
        if (messageModels != null && messageModels.size() != 0) {
            for (int i = 0; i < messageModels.size(); i++) {
                sb.append(messageModels.get(i).msgId);
                if (i < messageModels.size() - 1) {
                    sb.append(",");
                }
            }

        }
        // The request is sent even when the id string is empty.
        messageApi.deleteMessages(sb.toString()).subscribe(new PresenterObserver(view) {
            @Override
            public void onNext(Object o) {
                ToastUtils.showToast(view.getContext(), view.getContext()
                        .getResources().getText(R.string.messageCenter_deletedAllMessage).toString());
                lastId = 0L;
                hasMore = true;
                view.onMessagesUpdated();
            }
        });
    }

    public void markRead(List<MessageModel> messageModels) {
        // The list goes to markMessages as is. On success, the same cursor reset as after a
        // deletion follows.
        messageApi.markMessages(messageModels).subscribe(new PresenterObserver(view) {
            @Override
            public void onNext(Object o) {
                ToastUtils.showToast(view.getContext(), view.getContext()
                        .getResources().getText(R.string.messageCenter_allReal).toString());
                lastId = 0L;
                hasMore = true;
                view.onMessagesUpdated();
            }
        });
    }

    public void setView(FamilyListView view) {
        this.view = view;
    }

    public void attachView(FamilyListView view) {
        setView(view);
    }

    /**
     * Loads the next page: from the newest again after a delete or mark-read reset lastId to 0.
     */
    public void refresh() {
        loadMessages();
    }

    public void deleteAll(List<MessageModel> messageModels) {
        deleteMessages(messageModels);
    }

    /**
     * The list goes to markMessages unchanged; null marks with an empty id list.
     */
    public void markAllRead(List<MessageModel> messageModels) {
        markRead(messageModels);
    }

    /**
     * Keeps only the entries whose host_name is "feedbacks", in any case; each field read below
     * must be present in a kept entry or parsing throws.
     */
    public List<MessageModel> parseMessages(JsonArray jsonElements) {
        List<MessageModel> messages = new ArrayList<>();
        // host_name is read from every element before filtering, so each element must be a JSON
        // object with that key, not only the entries that are kept.
        for (int i = 0; i < jsonElements.size(); i++) {
            JsonObject object1 = jsonElements.get(i).getAsJsonObject();
            if (object1.get("host_name").getAsString().equalsIgnoreCase("feedbacks")) {
                MessageModel message = new MessageModel();
                message.msgId = object1.get("id").getAsLong();
                message.host = object1.get("host_name").getAsString();
                message.path = object1.get("path_name").getAsString();
                message.priority = object1.get("view_flag").getAsInt();
                message.actionType = object1.get("operate_flag").getAsInt();
                message.deleteFlag = object1.get("operate_status").getAsInt();
                // JSON and model names differ: relation_id fills createTime, view_flag fills
                // priority, and created_timestamp is kept as a string in time.
                message.createTime = object1.get("relation_id").getAsLong();
                message.content = object1.get("content").getAsString();
                message.time = object1.get("created_timestamp").getAsString();
                messages.add(message);
            }
        }
        return messages;
    }
}
