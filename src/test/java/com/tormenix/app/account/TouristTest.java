/*
 * Covers the guest path. enterAsTourist goes from the welcome screen's privacy link through
 * consent on GdprDescActivity to the profile form and MainActivity, leaving a local user and no
 * session. The tests check that the main screen makes no scales call and opens no avatar file for
 * the guest, and that settings stay open. They also check that registering later moves the guest's
 * profile and girth to the new account's main user, and that remapping a baby record's user id
 * keeps its record time.
 */
package com.tormenix.app.account;

import static com.tormenix.app.account.RegisterTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.system.view.activity.NewSystemActivity;
import com.tormenix.app.user.view.activity.GdprDescActivity;
import com.tormenix.app.user.view.activity.NewRegisterActivity;
import com.tormenix.app.user.view.activity.TouristSyncActivity;
import com.tormenix.app.user.view.activity.RegisterActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import app.account.UserManager;
import app.measure.fragment.GirthRecordFragment;
import measure.BabyMeasuredData;
import repository.UserRepository;
import prefs.SpStore;
import repository.BabyMeasuredDataRepository;
import server.AccountEndpoints;

/** Tourist mode: the privacy page's consent leads to a local profile and main, without an account. */
@RunWith(RobolectricTestRunner.class)
public class TouristTest {

    /**
     * Shared by the tests here; on the way it asserts that the filled profile form leads to
     * MainActivity.
     */
    static void enterAsTourist() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.gdprTv).performClick();
        Activity gdpr = Robolectric.buildActivity(GdprDescActivity.class, next(welcome)).setup().get();
        gdpr.findViewById(R.id.gdpr_check_ll).performClick();
        gdpr.findViewById(R.id.sure_btn).performClick();
        Activity profile = Robolectric.buildActivity(RegisterActivity.class, next(gdpr)).setup().get();
        assertEquals(MainActivity.class.getName(), RegisterTest.fillProfile(profile, "Tia").getComponent().getClassName());
    }

    @Test
    public void consentingOnThePrivacyPageKeepsALocalProfileAndOpensMain() {
        enterAsTourist();
        UserRepository users = new UserRepository();
        assertEquals("Tia", users.getAllUsers().get(0).getAccountName());
        // No session key is stored, since the guest never signed in.
        assertNull(SpStore.getInstance().getString("session_key", null));
        // a guest's scales are not asked of the server, which would end a session the guest never had (a logout to Welcome)
        int before = StandIn.server().calls().size();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The absence of a call cannot be awaited, so StandIn.until is used as a plain two-second
        // wait.
        long end = System.currentTimeMillis() + 2000;
        StandIn.until("two seconds", () -> System.currentTimeMillis() > end);
        assertFalse(StandIn.callsSince(before).contains("GET scales/list_user_scales.json"));
        // the guest has no picture (avatar file://null): no file is opened, Profile keeps the placeholder
        ImageView head = main.findViewById(R.id.userHeadIv);
        // getCreatedFromResId shows the drawable still comes from the avatar_man resource.
        assertEquals(R.drawable.avatar_man, Shadows.shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGuestOpensTheSettings() {
        enterAsTourist();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.userRly).performClick();
        // userRly opens the user panel, and setLly in it starts the settings screen whose intent
        // next() takes below.
        main.findViewById(R.id.setLly).performClick();
        Activity settings = Robolectric.buildActivity(NewSystemActivity.class, next(main)).setup().get();
        // Runs the looper so any logout the settings screen would post has happened before the
        // check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // not logged out to Welcome
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aTouristsProfileBecomesTheNewAccountsMainUser() {
        enterAsTourist();
        // Six girth values are saved through the fragment's presenter; later the fifth and sixth,
        // 75.8 and 81.6, are expected as waist and hip on the server.
        new GirthRecordFragment().getPresenter().save(Arrays.asList(0f, 0f, 0f, 0f, 75.8f, 81.6f)); // the guest's waist and hip, by hand
        // NewRegisterActivity is opened with newIntent(..., true), and the flow that follows goes
        // through TouristSyncActivity.
        Activity register = RegisterTest.submit(Robolectric.buildActivity(NewRegisterActivity.class,
                NewRegisterActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get(), "tia@example.com");
        Activity profile = Robolectric.buildActivity(RegisterActivity.class, next(register)).setup().get();
        // The profile is submitted without being filled again; the name checked later on the
        // server is still the guest's Tia.
        profile.findViewById(R.id.registerBtn).performClick();
        Activity sync = Robolectric.buildActivity(TouristSyncActivity.class, next(profile)).setup().get();
        // Lets five seconds of the sync screen's queued main-looper work run before its next
        // screen is expected.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Intent toMain = next(sync);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // After the sync, no KEY_USER_ID_MAP_JSON value is left in preferences.
        assertNull(SpStore.getInstance().getString("KEY_USER_ID_MAP_JSON", null));
        JsonObject account = StandIn.server().store.find("accounts", "email", "tia@example.com");
        JsonObject tia = AccountEndpoints.mainUser(StandIn.server().store, account);
        assertEquals("Tia", tia.get("account_name").getAsString());
        assertEquals(account.get("id").getAsString(), StandIn.server().store.sessions.get(SpStore.getInstance().getString("session_key", null)));
        // the app's main user is the server's, and the guest's girth goes to it
        assertEquals(tia.get("id").getAsLong(), UserManager.INSTANCE.getMainUser().serverId);
        assertEquals("Tia", UserManager.INSTANCE.getMainUser().getDisplayName());
        assertEquals("tia@example.com", UserManager.INSTANCE.getMainUser().getUserEmail());
        // Starting main with the sync's intent triggers the girth upload awaited next.
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        StandIn.until("the girth uploaded", () -> StandIn.server().store.find("girths", "user_id", tia.get("id").getAsString()) != null);
        JsonObject girths = StandIn.server().store.find("girths", "user_id", tia.get("id").getAsString());
        // Float values are compared within 0.01.
        assertEquals(75.8f, girths.get("waist_value").getAsFloat(), 0.01f);
        assertEquals(81.6f, girths.get("hip_value").getAsFloat(), 0.01f);
        // once: the main screen's resume sync fetches the profile, not the records its start uploads
        long end = System.currentTimeMillis() + 1000;
        StandIn.until("a second", () -> System.currentTimeMillis() > end);
        // A single girths row after that second shows the upload ran once.
        assertEquals(1, StandIn.server().store.table("girths").size());
    }

    @Test
    public void aBabysRecordMovedToTheNewAccountKeepsItsTime() {
        BabyMeasuredData record = new BabyMeasuredData();
        record.setUserId(5L);
        // Timestamp is 36,000 seconds above recordTimestamp, so the assertion can tell which of
        // the two survived the move.
        record.setTimestamp(1_767_261_600L); // seconds
        record.setRecordTimestamp(1_767_225_600L);
        record.setWeight(6.2f);
        BabyMeasuredDataRepository.INSTANCE.save(record);
        // Remaps user 5 to 9; the record is then looked up under 9 and must keep its
        // recordTimestamp.
        BabyMeasuredDataRepository.INSTANCE.remapUserIds(java.util.Map.of(5L, 9L));
        assertEquals(Long.valueOf(1_767_225_600L), BabyMeasuredDataRepository.INSTANCE.getByUserId(9L).get(0).getRecordTimestamp());
    }
}
