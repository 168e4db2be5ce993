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

import utils.ToastUtils;

/**
 * 消息中心的逻辑
 */
public class MessageCenterPresenter {
    MessageApi messageApi = new MessageApi();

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
        if (hasMore) {
            messageApi.fetchMessages(lastId).subscribe(new PresenterObserver<JsonObject>(view) {
                @Override
                public void onNext(JsonObject jsonObject) {
                    lastId = jsonObject.get("last_id").getAsLong();
                    JsonArray jsonArray = jsonObject.get("messages_ary").getAsJsonArray();
                    List<MessageModel> messageModels = MessageParser.INSTANCE.parseMessages(jsonArray);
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

    public void loadSystemMessages() {
        messageApi.fetchMessages(lastId).subscribe(new PresenterObserver<JsonObject>(view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                lastId = jsonObject.get("last_id").getAsLong();
                SharedPreferences.Editor editor = spHelper.getEditor();
                long oldFirst = spHelper.getLong("key_system_last_id", 0L);
                JsonArray jsonArray = jsonObject.get("messages_ary").getAsJsonArray();
                List<MessageModel> messageModels = MessageParser.INSTANCE.parseMessages(jsonArray);
                if (messageModels.size() == 0) {
                    hasMore = false;
                    if (oldFirst == 0) {
                        editor.putLong("key_system_last_id", lastId);
                    }
                }
                if (messageModels.size() > 0) {
                    JsonObject firstMsg = jsonObject.get("messages_ary").getAsJsonArray().get(0).getAsJsonObject();
                    long id = firstMsg.get("id").getAsLong();
                    if (id > oldFirst) {
                        editor.putLong("key_system_last_id", id);
                    }
                }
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
        messageApi.deleteMessages(String.valueOf(msgId)).subscribe(new PresenterObserver(view) {
            @Override
            public void onNext(Object o) {
                lastId = 0L;
                view.refresh();
            }
        });
    }

    public void deleteMessages(List<MessageModel> messageModels) {
        StringBuilder sb = new StringBuilder("");
        if (messageModels != null && messageModels.size() != 0) {
            for (int i = 0; i < messageModels.size(); i++) {
                sb.append(messageModels.get(i).msgId);
                if (i < messageModels.size() - 1) {
                    sb.append(",");
                }
            }

        }
        messageApi.deleteMessages(sb.toString()).subscribe(new PresenterObserver(view) {
            @Override
            public void onNext(Object o) {
                ToastUtils.showToast(view.getContext(), view.getContext()
                        .getResources().getText(R.string.messageCenter_deletedAllMessage).toString());
                view.refresh();
            }
        });
    }

    public void markRead(List<MessageModel> messageModels) {
        messageApi.markRead(messageModels).subscribe(new PresenterObserver(view) {
            @Override
            public void onNext(Object o) {
                ToastUtils.showToast(view.getContext(), view.getContext()
                        .getResources().getText(R.string.messageCenter_allReal).toString());
                lastId = 0L;
                view.refresh();
            }
        });
    }

    public void setView(FamilyListView view) {
        this.view = view;
    }
}
