/*
 * Drives a family request between two accounts through the app's own screens. askAndAnswer creates
 * the other account in the StandIn store and signs the asker in. It sends the request from the Me
 * tab's add dialog, then logs in as the other account, opens its newest message and taps agree or
 * refuse, and finally logs back in as the asker. Both sides use openFirstMessage, which opens the
 * inbox's messages tab and the screen its first row starts. The tests then read the answer message
 * and check the user search that users wraps, which MemberTest also calls.
 */
package com.tormenix.app.family;

import static com.tormenix.app.family.MemberTest.next;
import static com.tormenix.app.family.MemberTest.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.user.view.activity.AddRemoteFamilyActivity;
import com.tormenix.app.user.view.activity.MessageDetailActivity;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.view.activity.NewSystemMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.promo.LocalUserApi;
import com.tormenix.app.user.model.UserModel;
import java.util.List;
import java.util.concurrent.TimeUnit;
import server.AccountEndpoints;

/** A family request by account: the other account agrees or refuses in its messages. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFamilyTest {

    /** The users the Me tab lists for the keyword. */
    static List<UserModel> users(String keyword) {
        // The search result reaches the subscriber through a callback, so it is collected into a
        // list and polled with StandIn.until. Only the first emitted list is returned, even if
        // more arrive.
        List<List<UserModel>> found = new java.util.ArrayList<>();
        new LocalUserApi().searchUsers(keyword).subscribe(found::add);
        StandIn.until("the user list", () -> !found.isEmpty());
        return found.get(0);
    }

    /** Opens the messages screen the Me tab's message icon opens, its messages tab, and taps the newest message: the screen it opens. */
    private static Activity openFirstMessage() {
        Activity messages = open(NewSystemMessageActivity.Companion.newIntent(RuntimeEnvironment.getApplication()));
        messages.findViewById(R.id.message_tv).performClick();
        // Idling lets the tab switch commit, so the fragment tagged SystemMessageFragment exists
        // and has a view before it is looked up.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The cast expects the fragment's root view to be the RecyclerView itself.
        RecyclerView list = (RecyclerView) ((androidx.fragment.app.FragmentActivity) messages).getSupportFragmentManager()
                .findFragmentByTag("SystemMessageFragment").getView();
        // The first child is taken as the newest message, so the test relies on the list putting
        // the newest row on top.
        StandIn.until("a message shown", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the screen's own layout passes
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        return open(next(messages));
    }

    /** The asker asks the other (accounts on one stand-in, so each test its own); the other answers from its messages. */
    private static void askAndAnswer(String asker, String other, int button) {
        // The other account is created directly in the store, with a nickname and gender, so the
        // request has a real target. All accounts share one store, so each test passes its own
        // pair of names.
        JsonObject profile = new JsonObject();
        profile.addProperty("nick_name", other);
        profile.addProperty("gender", 1);
        AccountEndpoints.createAccount(StandIn.server().store, other + "@example.com", "secret", profile);
        StandIn.signIn(asker + "@example.com");
        Activity main = MemberTest.meTab(MainActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        main.findViewById(R.id.addUserLly).performClick();
        Shadows.shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2); // a remote member
        Activity add = open(next(main));
        // Item 2 of the add dialog must lead to AddRemoteFamilyActivity. This check fails first if
        // the dialog's item order changes.
        assertEquals(AddRemoteFamilyActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.add_user_remoteEt)).setText(other + "@example.com");
        add.findViewById(R.id.confirmBtn).performClick();
        // Any dialog appearing counts as the request's outcome; its text is not checked.
        StandIn.until("request sent", () -> ShadowDialog.getLatestDialog() != null);

        // From here the other account acts. The detail screen must show the asker's address before
        // the answer button is tapped, which proves the request reached the right inbox.
        StandIn.logIn(other + "@example.com");
        Activity detail = openFirstMessage();
        assertEquals(MessageDetailActivity.class, detail.getClass());
        StandIn.until("the asker's e-mail shown", () -> (asker + "@example.com").equals(((TextView) detail.findViewById(R.id.userEmailTv)).getText().toString()));
        detail.findViewById(button).performClick();
        StandIn.until("answered", detail::isFinishing);
        // Logging back in as the asker puts the tests on the asker's side, where answerShown reads
        // the reply.
        StandIn.logIn(asker + "@example.com");
    }

    private static void answerShown(String text) {
        // On the asker's side the newest message is the answer, and the poll waits until its text
        // matches exactly.
        Activity answer = openFirstMessage();
        StandIn.until("the answer shown", () -> text.equals(((TextView) answer.findViewById(R.id.messageTv)).getText().toString()));
    }

    @Test
    public void agreedMemberJoinsTheAskersUsers() {
        askAndAnswer("ann", "bob", R.id.agreeBtn);
        answerShown("bob@example.com accepted your request");
        // userType 2 is how a member linked by request shows in the search. The test takes the
        // first match for the name.
        assertEquals(2, users("bob").get(0).userType);
        StandIn.logIn("bob@example.com"); // the link goes both ways
        assertEquals(2, users("ann").get(0).userType);
    }

    @Test
    public void refusedRequestAddsNobody() {
        askAndAnswer("cat", "dan", R.id.refuseBtn);
        answerShown("dan@example.com declined your request");
        // After a refusal the search for the other name returns an empty list.
        assertEquals(0, users("dan").size());
    }
}
