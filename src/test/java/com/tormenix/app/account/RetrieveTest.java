/*
 * Drives the password recovery by identity questions from ForgetPwdActivity through four
 * RetrieveStep activities, each opened from the intent the previous one started. The main test
 * seeds an account with name, gender and height, answers each step, and expects the login screen
 * and a changed password. A second test starts at step 3 from seeded state, and a third checks
 * that a wrong name is refused with the server's message.
 */
package com.tormenix.app.account;

import static com.tormenix.app.account.DeleteAccountTest.tapInDialog;
import static com.tormenix.app.account.ForgotPasswordTest.text;
import static com.tormenix.app.account.RegisterTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.retrieve.activity.RetrieveStepFirstActivity;
import com.tormenix.app.retrieve.activity.RetrieveStepFourActivity;
import com.tormenix.app.retrieve.activity.RetrieveStepSecondActivity;
import com.tormenix.app.retrieve.activity.RetrieveStepThirdActivity;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.user.view.activity.ForgetPwdActivity;
import com.tormenix.app.user.view.activity.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.SpStore;
import server.AccountEndpoints;

/** Forgot password by identity questions: name, then gender and height, then weight, then the new password. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveTest {

    @Test
    public void rightAnswersLetTheUserSetANewPassword() {
        // Height in cm, so the picker's first wheel can take 170 directly to match the stored
        // height.
        SpStore.getInstance().appEditor().putString("unit_height", "cm").commit();
        JsonObject profile = new JsonObject();
        profile.addProperty("account_name", "Cy");
        profile.addProperty("gender", 1);
        profile.addProperty("height", 170);
        // The profile's name, gender and height are the answers the steps are checked against.
        JsonObject account = AccountEndpoints.createAccount(StandIn.server().store, "cy@example.com", "old", profile);

        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class, ForgetPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "cy@example.com")).setup().get();
        // no_code_click leads into the question flow instead of the code flow.
        forget.findViewById(R.id.no_code_click).performClick();
        Activity first = Robolectric.buildActivity(RetrieveStepFirstActivity.class, next(forget)).setup().get();
        text(first, R.id.loginUserName, "Cy");
        first.findViewById(R.id.retrieve_step1_btn).performClick();

        Activity second = Robolectric.buildActivity(RetrieveStepSecondActivity.class, next(first)).setup().get();
        // The title confirms the second screen opened on step 2.
        assertEquals("Retrieve account - Step 2: your profile", ((TitleBar) second.findViewById(R.id.titleBar)).getTitle().toString());
        second.findViewById(R.id.birthday_tv).performClick();
        // tapInDialog, shared from DeleteAccountTest, presses OK and keeps the birthday picker's
        // preset date.
        tapInDialog("OK");
        second.findViewById(R.id.heightEt).performClick();
        Dialog height = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) height.findViewById(R.id.pickerContainer)).getChildAt(0)).setValue(170);
        height.findViewById(R.id.confirmBtn).performClick();
        second.findViewById(R.id.retrieve_step2_btn).performClick();

        Activity third = Robolectric.buildActivity(RetrieveStepThirdActivity.class, next(second)).setup().get();
        // Step 3 is submitted with the weight ruler untouched; the second test shows that the
        // ruler's starting weight is what is sent.
        third.findViewById(R.id.retrieve_step3_btn).performClick();

        Activity fourth = Robolectric.buildActivity(RetrieveStepFourActivity.class, next(third)).setup().get();
        text(fourth, R.id.passwordEt, "New12345");
        text(fourth, R.id.confirmPasswordEt, "New12345");
        fourth.findViewById(R.id.retrieve_step4_btn).performClick();
        assertEquals(NewLoginActivity.class.getName(), next(fourth).getComponent().getClassName());
        // Only checks that the password is no longer "old"; the exact stored value is not
        // asserted.
        assertNotEquals("old", account.get("password").getAsString());
    }

    /** The weight ruler left where it starts sends the 60 kg it shows. */
    @Test
    public void theWeightRulersStartIsTheWeightSent() {
        JsonObject profile = new JsonObject();
        profile.addProperty("account_name", "Eve");
        // The seeded main user is marked with retrieve_step 2 so step 3 can be opened directly,
        // without an intent from step 2.
        JsonObject user = AccountEndpoints.mainUser(StandIn.server().store, AccountEndpoints.createAccount(StandIn.server().store, "eve@example.com", "old", profile));
        user.addProperty("retrieve_step", 2);
        JsonObject measured = new JsonObject();
        measured.add("account_id", user.get("account_id"));
        measured.add("userId", user.get("id"));
        measured.addProperty("weight", 60f);
        // A 60 kg measurement for this user is the weight the step 3 answer is checked against.
        StandIn.server().store.insert("measurements", measured);
        // The e-mail and name are put in preferences directly, because step 3 is opened here with
        // no intent.
        SpStore.getInstance().edit().putString("key_user_email", "eve@example.com").putString("key_user_name", "Eve").commit();
        Activity third = Robolectric.buildActivity(RetrieveStepThirdActivity.class).setup().get();
        third.findViewById(R.id.retrieve_step3_btn).performClick();
        // Reaching step 4 shows the ruler's starting value was accepted.
        assertEquals(RetrieveStepFourActivity.class.getName(), next(third).getComponent().getClassName());
    }

    @Test
    public void aWrongNameIsRefusedWithTheServersMessage() {
        AccountEndpoints.createAccount(StandIn.server().store, "dee@example.com", "old", new JsonObject());
        // createIntent carries the e-mail, so the flow starts at step 1 without the forget screen.
        Activity first = Robolectric.buildActivity(RetrieveStepFirstActivity.class, RetrieveStepFirstActivity.createIntent(RuntimeEnvironment.getApplication(), "dee@example.com")).setup().get();
        text(first, R.id.loginUserName, "Someone");
        first.findViewById(R.id.retrieve_step1_btn).performClick();
        StandIn.until("the message", () -> "the answers do not match the account".equals(RegisterTest.toast()));
    }
}
