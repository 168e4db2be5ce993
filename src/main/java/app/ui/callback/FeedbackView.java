package app.ui.callback;

import com.tormenix.app.base.BasePresenter;
import com.tormenix.app.system.model.FeedBackModel;

import java.util.List;

/**
 * The feedback screen as its presenter sees it: it shows the user's earlier feedback and learns
 * when a new one was sent. The presenter-side names forward to the screen-side ones.
 */
public interface FeedbackView extends BasePresenter.BaseView {

    void onFeedbackList(List<FeedBackModel> feedBackModels);

    void onSendSuccess();

    default void showFeedbacks(List<FeedBackModel> feedBackModels) {
        onFeedbackList(feedBackModels);
    }

    default void onSubmitSuccess() {
        onSendSuccess();
    }
}
