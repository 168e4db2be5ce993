package callback;

import com.tormenix.app.system.model.FeedBackModel;

import java.util.List;

/** A feedback screen: told when a feedback was sent and given the list of earlier ones. */
public interface FeedBackCallback {

    void onSendSuccess();

    void showFeedbackList(List<FeedBackModel> data);
}
