/*
 * Exercises ModifyUserPwdActivity against the account and session kept in StandIn.server().store.
 * One test reaches the screen from UserEditActivity and submits with a wrong old password, then
 * checks that the stored password is unchanged and the screen stays open. It then resubmits with
 * the right old password. The other test first removes the session on the server and expects the
 * app to start WelcomeActivity from the application context.
 */
package com.tormenix.app.account;

import static com.tormenix.app.account.ForgotPasswordTest.text;
import static com.tormenix.app.account.RegisterTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.user.view.activity.ModifyUserPwdActivity;
import com.tormenix.app.user.view.activity.UserEditActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import prefs.SpStore;

/** Change password from the user's edit screen: a wrong old one is refused; the server keeps the new one and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

    @Test
    public void theNewPasswordIsSentAndTheScreenCloses() {
        // StandIn.signIn creates the account and its session; the check below shows its stored
        // password is "secret".
        StandIn.signIn("pw@example.com");
        // Later assertions read the password field from this object after each submit to see what
        // the server kept.
        JsonObject account = StandIn.server().store.find("accounts", "email", "pw@example.com");
        Activity edit = Robolectric.buildActivity(UserEditActivity.class, UserEditActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        edit.findViewById(R.id.l_pwd).performClick();
        // The intent the edit screen started on the l_pwd tap opens the modify screen, as the app
        // would.
        Activity modify = Robolectric.buildActivity(ModifyUserPwdActivity.class, next(edit)).setup().get();
        text(modify, R.id.old_password_input, "Old12345"); // not the account's
        text(modify, R.id.new_password_input, "New12345");
        text(modify, R.id.confirm_password_input, "New12345");
        modify.findViewById(R.id.submit_button).performClick();
        // The refusal comes back from the server as a toast, so the test waits for it rather than
        // asserting at once.
        StandIn.until("the refusal", () -> "The current password is wrong".equals(RegisterTest.toast()));
        assertFalse(modify.isFinishing());
        assertEquals("secret", account.get("password").getAsString());
        // Only the old password is retyped; the new and confirm fields still hold New12345 from
        // the first attempt.
        text(modify, R.id.old_password_input, "secret");
        modify.findViewById(R.id.submit_button).performClick();
        StandIn.until("the screen closes", modify::isFinishing);
        assertEquals("New12345", account.get("password").getAsString());
        // After success the toast is the app's own change_data string, not a server message.
        assertEquals(modify.getString(R.string.change_data), RegisterTest.toast());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutToWelcome() {
        StandIn.signIn("stale@example.com");
        // Removing the key from the server's sessions leaves the app holding a session the server
        // no longer knows.
        StandIn.server().store.sessions.remove(SpStore.getInstance().getString("session_key", null)); // expired on the server
        Activity modify = Robolectric.buildActivity(ModifyUserPwdActivity.class).setup().get();
        text(modify, R.id.old_password_input, "Old12345");
        text(modify, R.id.new_password_input, "New12345");
        text(modify, R.id.confirm_password_input, "New12345");
        modify.findViewById(R.id.submit_button).performClick();
        // The logout starts WelcomeActivity from the application rather than from the modify
        // activity, so the application's shadow is polled.
        StandIn.until("the welcome screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
