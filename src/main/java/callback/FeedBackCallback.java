package callback;

import com.tormenix.app.system.model.FeedBackModel;

import java.util.List;

import app.ui.callback.FeedbackView;

/**
 * A feedback screen: told when a feedback was sent and given the list of earlier ones. It is the
 * FeedbackView that FeedbackPresenter reports to; the presenter's list goes to showFeedbackList.
 */
public interface FeedBackCallback extends FeedbackView {

    void onSendSuccess();

    void showFeedbackList(List<FeedBackModel> data);

    @Override
    default void onFeedbackList(List<FeedBackModel> feedBackModels) {
        showFeedbackList(feedBackModels);
    }
}
