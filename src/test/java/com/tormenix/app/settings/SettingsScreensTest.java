/*
 * Opens each smaller settings screen with the intent its own newIntent builds and checks one
 * effect. The effects are a flag written to the server's main user, an upgrade dialog for a seeded
 * revision, a market row's link, a dial intent, a loaded video URL, a started web view screen and
 * a stored test URL. Server rows are seeded before the screen that reads them is built.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.system.view.activity.AboutActivity;
import com.tormenix.app.system.view.activity.InboxSettingActivity;
import com.tormenix.app.system.view.activity.ServiceHotLineActivity;
import com.tormenix.app.system.view.activity.SettingH5UrlActivity;
import com.tormenix.app.system.view.activity.SubscriptionActivity;
import com.tormenix.app.system.view.activity.TermsActivity;
import com.tormenix.app.system.view.activity.VideoTutorialActivity;
import com.tormenix.app.system.view.activity.VoteUsActivity;
import com.tormenix.app.user.view.activity.SingleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import server.AccountEndpoints;
import h5.UrlConfig;

/** The smaller settings screens, each opened the way the settings hub opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the next started activity off the shadow application's queue, so each call sees a
     * different intent, or null when none is left.
     */
    private static Intent next() {
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    private static String mainUserField(String email, String field) {
        com.google.gson.JsonElement v = AccountEndpoints.mainUser(StandIn.server().store, StandIn.server().store.find("accounts", "email", email)).get(field);
        // Null when the main user has no such field, so the waits below can poll before the value
        // is written without throwing.
        return v == null ? null : v.getAsString();
    }

    @Test
    public void inboxNotificationsAreSwitchedOnTheServer() {
        StandIn.signIn("inbox@example.com");
        Activity inbox = Robolectric.buildActivity(InboxSettingActivity.class, InboxSettingActivity.Companion.newIntent(app())).setup().get();
        inbox.findViewById(R.id.inbox_rl).performClick();
        // Waits until the server's main user holds allow_notification_flag as the string 1.
        StandIn.until("the flag stored", () -> "1".equals(mainUserField("inbox@example.com", "allow_notification_flag")));
        StandIn.until("the check shown", () -> inbox.findViewById(R.id.check_status_iv).getVisibility() == View.VISIBLE);
        // the next login returns the stored flag
        boolean[] done = {false};
        // Both the success and the error callback set done, so the wait ends either way and the
        // assertion below decides.
        new app.promo.UserApi().login("inbox@example.com", "secret", "US").subscribe(r -> done[0] = true, e -> done[0] = true);
        StandIn.until("the login", () -> done[0]);
        // The current user loaded by that login carries the flag as the int 1.
        assertEquals(1, app.account.UserManager.INSTANCE.getCurrentUser().allowNotificationFlag);
    }

    @Test
    public void marketingOptInIsSentAsTheSellFlag() {
        StandIn.signIn("offers@example.com");
        Activity screen = Robolectric.buildActivity(SubscriptionActivity.class, SubscriptionActivity.Companion.newIntent(app(), false)).setup().get();
        XSwitchButton optIn = screen.findViewById(R.id.switchButton);
        // One tap on the switch writes sell_flag 1 for the main user; the switch is awaited too,
        // so its checked state need not change at once.
        optIn.performClick();
        StandIn.until("the flag stored", () -> "1".equals(mainUserField("offers@example.com", "sell_flag")));
        StandIn.until("the switch on", optIn::isChecked);
    }

    @Test
    public void aboutOffersTheNewerRevision() {
        StandIn.signIn("about@example.com");
        JsonObject release = new JsonObject();
        release.addProperty("platform", "android");
        release.addProperty("app_revision", "9.0.0");
        release.addProperty("download_url", "https://example.com/app.apk");
        release.addProperty("message", "new");
        release.addProperty("message_flag", 0);
        release.addProperty("show_flag", 1);
        // Inserting inside a block synchronized on the store keeps it from interleaving with other
        // code that locks the same store.
        synchronized (StandIn.server().store) {
            StandIn.server().store.insert("app_revisions", release);
        }
        Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app())).setup();
        StandIn.until("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof dialog.UpgradeDialog);
        // The dialog's content shows the app_revision string.
        assertEquals("9.0.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentTv)).getText().toString());
        // Empties app_revisions so the seeded row does not outlast this test.
        StandIn.server().store.table("app_revisions").clear();
    }

    @Test
    public void rateUsListsTheBrandsMarkets() {
        StandIn.signIn("rate@example.com");
        JsonObject market = new JsonObject();
        market.addProperty("brand", "Tormenix");
        market.addProperty("title", "Shop");
        market.addProperty("jump_link", "https://shop.example.com/review");
        synchronized (StandIn.server().store) {
            StandIn.server().store.insert("market_comments", market);
        }
        Activity vote = Robolectric.buildActivity(VoteUsActivity.class, VoteUsActivity.Companion.newIntent(app())).setup().get();
        androidx.recyclerview.widget.RecyclerView list = vote.findViewById(R.id.recyclerview);
        // The adapter holds two items once loaded; the inserted market is clicked at position 1.
        StandIn.until("the market row", () -> list.getAdapter().getItemCount() == 2);
        Rows.at(list, 1).performClick();
        // The started intent carries the market's jump_link as its data.
        assertEquals("https://shop.example.com/review", next().getDataString());
    }

    @Test
    public void hotlineOpensTheDialer() {
        StandIn.signIn("call@example.com");
        Activity hotline = Robolectric.buildActivity(ServiceHotLineActivity.class, ServiceHotLineActivity.newIntent(app())).setup().get();
        hotline.findViewById(R.id.call_phone_ll_en).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills the dialer with the number, which needs no call permission.
        assertEquals("tel:+44 7700 900000", dial.getDataString());
    }

    @Test
    public void videoTutorialLoadsTheVideo() {
        StandIn.signIn("video@example.com");
        Activity video = Robolectric.buildActivity(VideoTutorialActivity.class, VideoTutorialActivity.newIntent(app())).setup().get();
        // Read from the shadow WebView's last loaded URL, set as soon as the screen is created.
        assertEquals("https://www.youtube.com/watch?v=Bp6mYCfKsQ0", Shadows.shadowOf((android.webkit.WebView) video.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void termsOpenTheTermsOfUse() {
        StandIn.signIn("terms@example.com");
        Activity terms = Robolectric.buildActivity(TermsActivity.class, TermsActivity.Companion.newIntent(app())).setup().get();
        // The terms_of_user item opens its page in SingleWebViewActivity.
        terms.findViewById(R.id.terms_of_user).performClick();
        assertEquals(SingleWebViewActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theH5TestUrlIsStored() {
        StandIn.signIn("h5@example.com");
        Activity setting = Robolectric.buildActivity(SettingH5UrlActivity.class, SettingH5UrlActivity.Companion.newIntent(app())).setup().get();
        setting.findViewById(R.id.sit_url).performClick();
        // Tapping sit_url sets the test H5 URL at once, read back from the UrlConfig singleton.
        assertEquals("https://preview.app.example/", UrlConfig.INSTANCE.getTestH5Url());
        // The shown URL is compared by prefix only.
        assertTrue(((TextView) setting.findViewById(R.id.test_h5_url)).getText().toString().startsWith("https://preview"));
    }
}
