/*
 * Tests the inbox screen's two tabs against rows put straight into the StandIn store. One test
 * stores a notification, finds the RecyclerView inside the NotificationFragment and checks its
 * title, then checks that tapping the row starts Html5Activity. The other stores one unread
 * notification and one unread message and waits until both tab fragments report unread items. It
 * then taps the title bar's right icon and checks that the same JsonObjects now carry read flags
 * of 1.
 */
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
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.user.view.activity.NewSystemMessageActivity;

import message.NotificationFragment;
import message.SystemMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inbox: the account's notification listed by its title, a tap opens its page; mark all read. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void aNotificationIsListedAndOpensItsPage() {
        StandIn.signIn("inbox@example.com");
        // The row is written under the store's monitor. read_flag 0 leaves the notification
        // unread.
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
        // The fragment's root is a ViewGroup whose second child (index 1) is the list, so this
        // lookup depends on that child order.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) ((FragmentActivity) inbox).getSupportFragmentManager()
                .findFragmentByTag("NotificationFragment").getView()).getChildAt(1);
        StandIn.until("the notification listed", () -> list.getAdapter().getItemCount() > 0);
        // measure(0, 0) passes unspecified specs. The layout pass by hand creates the row views
        // that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("New firmware for your scale", ((TextView) list.getChildAt(0).findViewById(R.id.notification_title_tv)).getText().toString());

        // The tap goes to root_ll inside the row rather than to the row view itself.
        list.getChildAt(0).findViewById(R.id.root_ll).performClick();
        Intent page = next(inbox);
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
    }

    /** Both tabs shown once, the title's right icon marks the notification and the message read on the server. */
    @Test
    public void markAllReadMarksBothTabsOnTheServer() {
        StandIn.signIn("allread@example.com");
        // view_flag 0 makes the message unread, so the messages tab counts it until marking.
        JsonObject notification = new JsonObject(), message = com.google.gson.JsonParser.parseString("{\"host_name\":\"users\",\"path_name\":"
                + "\"family_answer\",\"view_flag\":0,\"operate_flag\":0,\"operate_status\":1,\"relation_id\":77,\"content\":\"Bob agreed\",\"created_at\":\"2026-12-16 09:00:00\"}").getAsJsonObject();
        synchronized (StandIn.server().store) {
            String account = StandIn.server().store.find("accounts", "email", "allread@example.com").get("id").getAsString();
            notification.addProperty("account_id", account);
            notification.addProperty("notification_id", 43);
            notification.addProperty("read_flag", 0);
            StandIn.server().store.insert("notifications", notification);
            message.addProperty("account_id", account);
            StandIn.server().store.insert("messages", message);
        }
        Activity inbox = open(NewSystemMessageActivity.Companion.newIntent(app()));
        // Tapping message_tv creates the messages tab, whose fragment must also load. Marking is
        // only tried once both fragments hold unread items.
        inbox.findViewById(R.id.message_tv).performClick();
        androidx.fragment.app.FragmentManager tabs = ((FragmentActivity) inbox).getSupportFragmentManager();
        StandIn.until("both tabs loaded", () -> ((NotificationFragment) tabs.findFragmentByTag("NotificationFragment")).hasUnreadNotifications()
                && ((SystemMessageFragment) tabs.findFragmentByTag("SystemMessageFragment")).hasUnreadMessages());
        ((TitleBar) inbox.findViewById(R.id.titleBar)).getRightIv().performClick();
        // The objects inserted above are read again directly, not looked up in the store by field.
        StandIn.until("marked read", () -> message.get("view_flag").getAsInt() == 1);
        // The notification's flag is checked once, without waiting, after the message's flag has
        // changed.
        assertEquals(1, notification.get("read_flag").getAsInt());
    }
}
