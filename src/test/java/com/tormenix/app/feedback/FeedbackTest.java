package com.tormenix.app.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.user.view.activity.FeedBackMessageActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.FeedbackEndpoints;

/** Feedback while signed in: sent from the form, listed with the stand-in's answer, one shown in detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent next(Activity activity) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : String.valueOf(((TextView) ShadowToast.getLatestToast().getView()).getText());
    }

    /** The feedback form, as the feedback replies' screen (the Me tab's help) opens it. */
    static Activity form() {
        Activity replies = open(FeedBackMessageActivity.Companion.newIntent(app()));
        replies.findViewById(R.id.leaveMessage).performClick();
        return open(next(replies));
    }

    @Test
    public void feedbackIsSentAndListedWithItsAnswer() {
        StandIn.signIn("fb@example.com");
        Activity form = form();
        ((EditText) form.findViewById(R.id.editText)).setText("The scale shows no weight");
        form.findViewById(R.id.sendTv).performClick();
        StandIn.until("sent", form::isFinishing);
        assertEquals(form.getString(R.string.FeedBackViewController_sendSuccess), toast());
        JsonObject sent = StandIn.server().store.find("feedbacks", "content", "The scale shows no weight");
        assertEquals("fb@example.com", sent.get("email").getAsString());
        synchronized (StandIn.server().store) {
            FeedbackEndpoints.answer(StandIn.server().store, sent.get("id").getAsString(), "Please change the batteries");
        }

        Activity again = form();
        ((TitleBar) again.findViewById(R.id.titleBar)).getRightIv().performClick();
        Activity list = open(next(again));
        RecyclerView rows = list.findViewById(R.id.recycleView);
        StandIn.until("feedback and answer listed", () -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(1).performClick();
        Activity detail = open(next(list));
        ArrayList<View> shown = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(shown, "Please change the batteries", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void anEmptyFeedbackGetsTheAppsMessage() {
        StandIn.signIn("empty-fb@example.com");
        Activity form = form();
        form.findViewById(R.id.sendTv).performClick();
        assertEquals(form.getString(R.string.feedback_content_should_not_empty), toast());
    }
}
