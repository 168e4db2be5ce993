/*
 * Walks registration from WelcomeActivity through NewRegisterActivity to RegisterActivity, and
 * holds helpers the other account tests import. next waits for and takes a screen's next started
 * intent, and submit fills the credentials and taps next. fillProfile completes the profile form,
 * and toast reads the latest toast's text. The tests check the account, main user and sell flag
 * the server store keeps, a height unit switch in the picker, and the messages for a taken e-mail
 * and an empty name.
 */
package com.tormenix.app.account;

import static com.tormenix.app.account.ForgotPasswordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.view.activity.NewRegisterActivity;
import com.tormenix.app.user.view.activity.RegisterActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.account.UserManager;
import prefs.SpStore;
import server.AccountEndpoints;

/** Register from the welcome screen: e-mail and password, then the profile; the account exists and main opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Polls with StandIn.until until the activity has started something, then takes that intent;
     * peek leaves it queued and get removes it, so a second call on the same activity waits for a
     * new start.
     */
    static Intent next(Activity activity) {
        StandIn.until("a screen opens", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The register screen with the e-mail and password typed, the terms accepted and news opted in, after the tap on next. */
    static Activity registerWith(String email) {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.registerBtn).performClick();
        // The register activity is returned after submit; the intent it then starts is what opens
        // the profile screen.
        return submit(Robolectric.buildActivity(NewRegisterActivity.class, next(welcome)).setup().get(), email);
    }

    static Activity submit(Activity register, String email) {
        text(register, R.id.emailEt, email);
        text(register, R.id.pswEt, "Abc12345");
        register.findViewById(R.id.policy_iv).performClick();
        register.findViewById(R.id.keep_iv).performClick(); // opt-in to news (the sell flag)
        try {
            Thread.sleep(1000); // the screen drops a tap within a second of the last one (RegionChecks.isThrottled)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // submit returns without waiting for the result; callers either call next on the returned
        // screen or wait for a toast.
        register.findViewById(R.id.next_btn).performClick();
        return register;
    }

    /** Fills the profile screen (name, birthday, height), taps register and returns the next screen's intent. */
    static Intent fillProfile(Activity profile, String name) {
        text(profile, R.id.usernameEt, name);
        profile.findViewById(R.id.birthdayEt).performClick();
        // The date picker is shown asynchronously, so the helper waits for an AlertDialog before
        // confirming its preset date.
        StandIn.until("the date picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the chosen date reaches the form before the
        // height picker opens.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.heightEt).performClick();
        // Confirms the height picker with its initial value, unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        profile.findViewById(R.id.registerBtn).performClick();
        return next(profile);
    }

    @Test
    public void aNewAccountIsCreatedFromTheProfileAndMainOpens() {
        // The intent from the register screen opens RegisterActivity with the e-mail and password
        // already carried.
        Activity profile = Robolectric.buildActivity(RegisterActivity.class, next(registerWith("new@example.com"))).setup().get();
        assertEquals(MainActivity.class.getName(), fillProfile(profile, "Ann").getComponent().getClassName());
        JsonObject account = StandIn.server().store.find("accounts", "email", "new@example.com");
        assertNotNull(account);
        JsonObject user = AccountEndpoints.mainUser(StandIn.server().store, account);
        assertEquals("Ann", user.get("account_name").getAsString());
        // sell_flag "1" comes from the keep_iv tap that submit makes.
        assertEquals("1", user.get("sell_flag").getAsString());
        assertEquals("Ann", new UserManager().getMainUser().accountName);
    }

    /** With heights in inch, the profile's height picker offers cm on its unit wheel: turned to cm, the height is given in cm. */
    @Test
    public void aHeightPickerOpenedInInchTurnsToCm() {
        // The persistent editor stores inch as the height unit before the profile screen is built
        // and reads it.
        SpStore.getInstance().editPersistent().putString("unit_height", "inch").commit();
        // The intent is built directly, so the welcome and register screens are skipped and the
        // profile screen opens on its own.
        Intent intent = RegisterActivity.buildIntentWithSellFlag(RuntimeEnvironment.getApplication(), "inch@example.com", "Abc12345", 0, false);
        Activity profile = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        profile.findViewById(R.id.heightEt).performClick();
        // The wheels are read from the dialog's private pickers field by reflection; the last one
        // is the unit wheel.
        NumberPicker[] wheels = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "pickers");
        NumberPicker unit = wheels[wheels.length - 1]; // feet, inches, unit
        int shown = unit.getValue();
        unit.setValue(0); // turned by a finger to its first entry, which tells the picker when it moved
        // NumberPicker.setValue does not call the value-change listener, so the listener is called
        // by hand with the old and new values, and only when the value actually moved.
        if (unit.getValue() != shown) Shadows.shadowOf(unit).getOnValueChangeListener().onValueChange(unit, shown, unit.getValue());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        assertEquals("119cm", ((TextView) profile.findViewById(R.id.heightEt)).getText().toString()); // the picker's 3'11"
    }

    @Test
    public void aTakenEmailShowsTheServersMessage() {
        // signIn has already created an account with this address, so registering it again is
        // refused by the server.
        StandIn.signIn("taken@example.com");
        registerWith("taken@example.com");
        StandIn.until("the message", () -> "This e-mail is already registered".equals(String.valueOf(toast())));
    }

    @Test
    public void anEmptyNameShowsTheAppsMessage() {
        Intent intent = RegisterActivity.buildIntentWithSellFlag(RuntimeEnvironment.getApplication(), "empty@example.com", "Abc12345", 0, false);
        Activity profile = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // With the name left empty, the toast is asserted at once with no wait, because the app
        // shows it itself.
        profile.findViewById(R.id.registerBtn).performClick();
        assertEquals(profile.getString(R.string.RegisterViewController_usernameIsEmpty), toast());
    }

    static String toast() {
        // Returns null when no toast has been shown; otherwise the text of the toast's view, read
        // as a TextView.
        return ShadowToast.getLatestToast() == null ? null : String.valueOf(((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText());
    }
}
