/*
 * Drives the login screen under Robolectric against the server store reached through
 * StandIn.server(). logIn fills an e-mail and a fixed password, taps login and returns the screen,
 * and each test then checks what follows. The successful case checks the next screen, the kept
 * main user and the session the server holds, and also checks that LauncherActivity afterwards
 * routes to MainActivity. The failing cases wait for the server's toast instead.
 */
package com.tormenix.app.account;

import static com.tormenix.app.account.ForgotPasswordTest.text;
import static com.tormenix.app.account.RegisterTest.next;
import static com.tormenix.app.account.RegisterTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.LauncherActivity;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.view.activity.NewLoginActivity;
import com.tormenix.app.user.view.activity.UpdateWarnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.UserManager;
import config.AppConfig;
import prefs.SpStore;
import server.AccountEndpoints;

/** Log in with e-mail and password: the next screen opens, the user and session are kept, the next start goes to main. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns the login activity after the tap so callers can read the intents it started or the
     * toast it showed; the password typed is always Abc12345, so an account created with any other
     * password is refused.
     */
    private static Activity logIn(String email) {
        Activity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        text(login, R.id.emailEt, email);
        text(login, R.id.pswEt, "Abc12345");
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void loggingInKeepsTheUserAndTheNextStartOpensMain() {
        JsonObject profile = new JsonObject();
        profile.addProperty("account_name", "Bo");
        // The account is created with the same password logIn types, so this login is expected to
        // succeed.
        JsonObject account = AccountEndpoints.createAccount(StandIn.server().store, "bo@example.com", "Abc12345", profile);
        // next() waits until the login screen starts another activity; after a login that is
        // UpdateWarnActivity, not main.
        String nextScreen = next(logIn("bo@example.com")).getComponent().getClassName();
        assertEquals(UpdateWarnActivity.class.getName(), nextScreen);
        assertEquals("Bo", new UserManager().getMainUser().accountName);
        // The session key saved in preferences must map, in the server's sessions, to this
        // account's id, which ties the stored key to the server's session for this account.
        assertEquals(account.get("id").getAsString(), StandIn.server().store.sessions.get(SpStore.getInstance().getString("session_key", null)));

        // With the stored version code equal to the app's own, the launcher is expected to go
        // straight to MainActivity rather than the update warning seen after login.
        SpStore.getInstance().edit().putString("key_version_code", AppConfig.VERSION_CODE).commit();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
    }

    @Test
    public void anUnknownEmailShowsTheServersMessage() {
        // No account exists for this address, so the server has nothing to match it against.
        logIn("nobody@example.com");
        StandIn.until("the message", () -> "This account does not exist".equals(toast()));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        AccountEndpoints.createAccount(StandIn.server().store, "wren@example.com", "Other123", new JsonObject());
        Activity login = logIn("wren@example.com");
        StandIn.until("the message", () -> "Wrong password".equals(toast()));
        // getNextStartedActivity returns null when nothing was started, so the refusal leaves the
        // user on the login screen.
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }
}
