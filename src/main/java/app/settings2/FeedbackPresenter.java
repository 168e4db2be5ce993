/*
 * Loads a user's earlier feedback and submits new feedback through FeedbackService, passing the
 * results to a FeedbackView. Both calls subscribe with a BaseSubscriber built from the view, so
 * setView must come first. Each listed record goes through parseFeedback, and the results reach
 * the view as one list.
 */
package app.settings2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tormenix.app.base.BaseSubscriber;
import com.tormenix.app.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.FeedbackView;

import api.FeedbackService;

/**
 * 1.Complete the feedback
 * 2.loading historical information
 *
 * 1.完成意见反馈
 * 2.加载历史信息
 */
public class FeedbackPresenter {

    FeedbackView view;
    FeedbackService feedbackService =new FeedbackService();

    /**
     * created_timestamp, file_host and content are read without a has() check, so each record must
     * carry them; the other keys are optional and leave the model's fields unset when missing.
     */
    private FeedBackModel parseFeedback(JsonObject object) {
        FeedBackModel fb = new FeedBackModel();
        fb.timeStamp = object.get("created_timestamp").getAsString();
        fb.hosts = object.get("file_host").getAsString();
        fb.content = object.get("content").getAsString();
        if (object.has("feedback_id")) {
            fb.feedBackId = object.get("feedback_id").getAsLong();
        }
        if (object.has("file_paths")) {
            // An empty file_paths array counts as absent, so paths is assigned only when there is
            // at least one entry.
            if (object.getAsJsonArray("file_paths").size() > 0) {
                JsonArray pathsArray = object.getAsJsonArray("file_paths");
                String[] paths = new String[pathsArray.size()];
                for (int i = 0; i < pathsArray.size(); i++) {
                    paths[i] = pathsArray.get(i).getAsString();
                }

                fb.paths = paths;
            }
        }

        if (object.has("email")) {
            fb.email = object.get("email").getAsString();
        }

        if (object.has("id")) {
            fb.id = object.get("id").getAsLong();
        }

        return fb;
    }

    public void loadPreviousFeedbacks(String email) {
        feedbackService.listPrevious(email).subscribe(new BaseSubscriber<JsonObject>(view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                // Server order is kept; an empty previous_ary still reaches the view as an empty
                // list.
                JsonArray array = jsonObject.get("previous_ary").getAsJsonArray();
                List<FeedBackModel> list = new ArrayList<>();
                for (JsonElement item : array) {
                    JsonObject json = item.getAsJsonObject();
                    list.add(parseFeedback(json));
                }

                view.showFeedbacks(list);
            }
        });
    }

    public void setView(FeedbackView view) {
        this.view = view;
    }

    public void submitFeedback(String email, String content, String fileName, int age) {
        // Content is passed before email, the reverse of this method's parameters; the reply body
        // is ignored, so any emitted value counts as success.
        feedbackService.sendFeedback(content, email, fileName, age).subscribe(new BaseSubscriber<JsonObject>(view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                view.onSubmitSuccess();
            }

        });
    }
}
