package com.tormenix.app.feedback;

import static com.tormenix.app.feedback.FeedbackTest.app;
import static com.tormenix.app.feedback.FeedbackTest.next;
import static com.tormenix.app.feedback.FeedbackTest.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.h5.view.activity.Html5Activity;
import com.tormenix.app.user.view.activity.NewSystemMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inbox's notifications tab: the account's notification listed by its title; a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void aNotificationIsListedAndOpensItsPage() {
        StandIn.signIn("inbox@example.com");
        synchronized (StandIn.server().store) {
            JsonObject notification = new JsonObject();
            notification.addProperty("account_id", StandIn.server().store.find("accounts", "email", "inbox@example.com").get("id").getAsString());
            notification.addProperty("notification_id", 42);
            notification.addProperty("title", "New firmware for your scale");
            notification.addProperty("category", 1);
            notification.addProperty("send_at", 1700000000L);
            notification.addProperty("read_flag", 0);
            StandIn.server().store.insert("notifications", notification);
        }
        Activity inbox = open(NewSystemMessageActivity.Companion.newIntent(app()));
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) ((FragmentActivity) inbox).getSupportFragmentManager()
                .findFragmentByTag("NotificationFragment").getView()).getChildAt(1);
        StandIn.until("the notification listed", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("New firmware for your scale", ((TextView) list.getChildAt(0).findViewById(R.id.notification_title_tv)).getText().toString());

        list.getChildAt(0).findViewById(R.id.root_ll).performClick();
        Intent page = next(inbox);
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
    }
}
