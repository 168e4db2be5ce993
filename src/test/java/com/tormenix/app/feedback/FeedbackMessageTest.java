/*
 * Checks the unread marks for an answered feedback. A feedback and its answer are put straight
 * into the store, and the Me tab must then show both the help mark and its own tab mark. Reading
 * the answer from the replies list must set the stored message's view_flag. A local broadcast
 * receiver then catches the next Me tab's feedback check, which must report nothing unread and
 * leave the help mark gone.
 */
package com.tormenix.app.feedback;

import static com.tormenix.app.feedback.FeedbackTest.app;
import static com.tormenix.app.feedback.FeedbackTest.next;
import static com.tormenix.app.feedback.FeedbackTest.open;
import static com.tormenix.app.feedback.FeedbackTest.openRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.view.activity.FeedBackMessageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.FeedbackEndpoints;

/** The answers to one's feedback: the Me tab's marks show them unread; reading one in the replies' list clears them. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackMessageTest {

    /**
     * Builds a fresh main screen on each call and taps its Me tab, so the second call re-runs the
     * tab's feedback check.
     */
    private static Activity meTab() {
        Activity main = open(MainActivity.createIntent(app(), 3));
        main.findViewById(R.id.userRly).performClick();
        return main;
    }

    @Test
    public void anAnswerIsReadFromTheMeTabAndItsMarkGoes() {
        StandIn.signIn("reply@example.com");
        JsonObject feedback = new JsonObject();
        // The block holds the store's monitor across both the insert and the answer.
        // feedback.get("id") works only because insert writes the new row's id into the same
        // object.
        synchronized (StandIn.server().store) {
            feedback.addProperty("account_id", StandIn.server().store.find("accounts", "email", "reply@example.com").get("id").getAsString());
            feedback.addProperty("email", "reply@example.com");
            feedback.addProperty("content", "Where is my data?");
            StandIn.server().store.insert("feedbacks", feedback);
            FeedbackEndpoints.answer(StandIn.server().store, feedback.get("id").getAsString(), "It is in the history");
        }
        Activity main = meTab();
        StandIn.until("the help mark", () -> main.findViewById(R.id.helpRedDotBg).getVisibility() == View.VISIBLE);
        StandIn.until("the Me tab's mark", () -> main.findViewById(R.id.mineRedDot).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.helply).performClick();
        // The help screen's messageRv must list exactly one row. Tapping row 0 opens that row's
        // detail screen.
        Activity detail = openRow(open(next(main)), R.id.messageRv, 1, 0);
        assertEquals(FeedBackMessageDetailActivity.class, detail.getClass());
        assertEquals("It is in the history", ((TextView) detail.findViewById(R.id.messageTv)).getText().toString());
        // Opening the detail is what marks the stored message read. The poll waits because the
        // update may land after the screen opens.
        StandIn.until("read on the server", () -> StandIn.server().store.find("messages", "content", "It is in the history").get("view_flag").getAsInt() == 1);

        // The receiver is registered before the second Me tab opens, so it catches that tab's
        // check. The extra defaults to true, so a broadcast without it fails the assertion.
        Boolean[] unread = {null}; // the Me tab's feedback check, as it tells the main screen
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unread[0] = intent.getBooleanExtra("key_red_dog_flag_feedback", true);
            }
        }, new IntentFilter("action_red_dog_feedback"));
        Activity later = meTab();
        StandIn.until("the feedback checked", () -> unread[0] != null);
        assertEquals(false, unread[0]);
        assertEquals(View.GONE, later.findViewById(R.id.helpRedDotBg).getVisibility());
    }
}
