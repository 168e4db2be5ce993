package com.tormenix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.user.view.activity.ChangePwdActivity;
import com.tormenix.app.user.view.activity.ForgetPwdActivity;
import com.tormenix.app.user.view.activity.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.AccountEndpoints;
import server.StandInServer;

/** Forgot password by e-mail code: login's forget link, the code the stand-in issued, then the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void theEmailedCodeLetsTheUserSetANewPassword() {
        StandInServer server = StandIn.server();
        // The returned account object is kept so the last assertion can read its password field
        // after the reset.
        JsonObject account = AccountEndpoints.createAccount(server.store, "forgot@example.com", "old", new JsonObject());

        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        text(login, R.id.emailEt, "forgot@example.com");
        login.findViewById(R.id.forget_pwd_tv).performClick();
        // The forget screen is built from the intent the login screen started, so it gets the
        // extras login put on it.
        Intent forgetIntent = Shadows.shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, forgetIntent).setup().get();
        forget.findViewById(R.id.getCodeBtn).performClick();
        StandIn.until("the code is issued", () -> server.store.table("reset_codes").containsKey("forgot@example.com"));
        text(forget, R.id.authCodeEt, server.store.table("reset_codes").get("forgot@example.com").get("code").getAsString());
        // Confirm turns on only after the app has checked the typed code, so the test waits for
        // that instead of clicking at once.
        StandIn.until("the code is accepted", () -> forget.findViewById(R.id.forgetPwdConfirmBtn).isEnabled());
        forget.findViewById(R.id.forgetPwdConfirmBtn).performClick();

        Intent changeIntent = Shadows.shadowOf(forget).getNextStartedActivity();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, changeIntent).setup().get();
        text(change, R.id.newPwdEt, "Newpass123");
        text(change, R.id.sureNewPwdEt, "Newpass123");
        change.findViewById(R.id.forgetPwdConfirmBtn).performClick();
        // The password change also goes through the server, so the test polls until the change
        // screen has started its next activity.
        StandIn.until("login opens", () -> Shadows.shadowOf((Activity) change).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), Shadows.shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // Only shows that the stored value no longer equals the "old" it was created with; the
        // test does not compare it with "Newpass123".
        assertNotEquals("old", account.get("password").getAsString());
    }

    @Test
    public void aWrongCodeIsRefusedAndNextStaysOff() {
        StandInServer server = StandIn.server();
        AccountEndpoints.createAccount(server.store, "wrong@example.com", "old", new JsonObject());
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, ForgetPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "wrong@example.com")).setup().get();
        forget.findViewById(R.id.getCodeBtn).performClick();
        StandIn.until("the code is issued", () -> server.store.table("reset_codes").containsKey("wrong@example.com"));
        String code = server.store.table("reset_codes").get("wrong@example.com").get("code").getAsString();
        text(forget, R.id.authCodeEt, code.equals("0000") ? "1111" : "0000");
        // A refused code shows as the status icon becoming visible, which happens after the check
        // returns.
        StandIn.until("the code is refused", () -> forget.findViewById(R.id.verificationCodeStatusIv).getVisibility() == View.VISIBLE);
        assertEquals(false, forget.findViewById(R.id.forgetPwdConfirmBtn).isEnabled());
    }

    /**
     * Sets the field's text directly, which is enough to fire the screen's text listeners without
     * a keyboard.
     */
    static void text(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }
}
