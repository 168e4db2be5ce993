/*
 * Tests the companion-app migration on the main screen and the download page. region puts a new,
 * empty flags row for the app's area code into the server's migrations table, and the tests fill
 * it with the banner, the register flag or a popup before starting the main screen. dropRegion
 * clears that table after each test so the flags do not reach later tests. settle lets late server
 * answers arrive before a test checks that something did not happen.
 */
package com.tormenix.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.h5.view.activity.Html5Activity;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.view.activity.DownloadAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import dialog.MigrationDialog;
import server.AccountEndpoints;

/** The companion-app migration: the weight page's banner and popup from the server's flags, and the download page. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity startMain() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app())).setup().get();
    }

    /** The stand-in's migration flags for the app's country. */
    private static JsonObject region() {
        JsonObject row = new JsonObject();
        synchronized (StandIn.server().store) {
            // Changed under the store's lock, so the write does not overlap other code that locks
            // the same store.
            StandIn.server().store.table("migrations").put(BaseApplication.loadAreaCode(), row);
        }
        return row;
    }

    /** The flags are the stand-in's, which the later tests share: they go with this test. */
    @After
    public void dropRegion() {
        synchronized (StandIn.server().store) {
            StandIn.server().store.table("migrations").clear();
        }
    }

    /** Lets the screen's answers that are still under way come in (half a second). */
    static void settle() {
        // 25 rounds of idle and a 20 ms sleep, about half a second in all.
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void theBannerShowsForARegionMovedToTheCompanionAppOpensItAndStaysClosed() {
        StandIn.signIn("banner@example.com");
        JsonObject region = region();
        region.addProperty("register_flag", 1);
        JsonObject banner = new JsonObject();
        banner.addProperty("title", "Meet the new app");
        region.add("banner", banner);
        // The companion user id on the account's main user is what the banner's link carries.
        AccountEndpoints.mainUser(StandIn.server().store, StandIn.server().store.find("accounts", "email", "banner@example.com"))
                .addProperty("companion_user_id", "c-42");
        Activity main = startMain();
        StandIn.until("the banner", () -> main.findViewById(R.id.migrationBannerCl).getVisibility() == View.VISIBLE
                && "Meet the new app".contentEquals(((TextView) main.findViewById(R.id.migrationBannerTitleTv)).getText()));
        main.findViewById(R.id.migrationBannerBtnTv).performClick();
        Intent[] open = {null};
        StandIn.until("the companion app", () -> (open[0] = nextStarted()) != null);
        // The id c-42 appears as the link's data parameter.
        assertEquals("companionapp://companion.example/jump?data=c-42", open[0].getDataString());
        main.findViewById(R.id.migrationBannerClose).performClick();
        // Closing hides the banner at once, without waiting for the server.
        assertEquals(View.GONE, main.findViewById(R.id.migrationBannerCl).getVisibility());
        // the main screen again: its weight page loads, and no longer asks whether to show the banner
        int before = StandIn.server().calls().size();
        // The closed state outlasts the screen: a new main screen still asks for the banner flags,
        // but not the register check.
        startMain();
        StandIn.until("the page loaded", () -> StandIn.callsSince(before)
                .contains("POST banners/migration_banner.json"));
        // Gives a late register-check call time to show up before its absence is asserted.
        settle();
        assertFalse(StandIn.callsSince(before).contains("POST tour_users/judge_register.json"));
    }

    @Test
    public void theOnceOnlyPopupShowsOnceAndOpensItsPage() {
        StandIn.signIn("popup@example.com");
        JsonObject popup = new JsonObject();
        popup.addProperty("type", 1);
        popup.addProperty("title", "We are moving");
        popup.addProperty("content", "Your data comes along");
        popup.addProperty("button_text", "Read more");
        popup.addProperty("jump_link", "https://example.com/move");
        region().add("migrate_popup", popup);
        startMain();
        // The popup opens after the server's answer, so the test waits until the latest dialog is
        // a MigrationDialog.
        StandIn.until("the popup", () -> ShadowDialog.getLatestDialog() instanceof MigrationDialog);
        MigrationDialog shown = (MigrationDialog) ShadowDialog.getLatestDialog();
        assertEquals("We are moving", ((TextView) shown.findViewById(R.id.titleTv)).getText().toString());
        shown.findViewById(R.id.learnMoreTv).performClick();
        Intent page = nextStarted();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        // The page URL is the popup's jump_link, passed on unchanged.
        assertEquals("https://example.com/move", page.getStringExtra("extra_h5_url"));
        shown.findViewById(R.id.closeFl).performClick();
        int before = StandIn.server().calls().size();
        startMain();
        StandIn.until("the flags asked again", () -> StandIn.callsSince(before)
                .contains("POST banners/migration_banner.json"));
        settle();
        int popups = 0;
        // Counts every MigrationDialog shown so far; one means the second start did not show the
        // popup again.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MigrationDialog) popups++;
        assertEquals(1, popups);
    }

    @Test
    public void theDownloadPageFallsBackToTheStoreWithoutTheCompanionApp() {
        StandIn.signIn("download@example.com");
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.companion"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the store URL resolves, to a browser; no activity is registered for the companion
        // app's link.
        Shadows.shadowOf(app().getPackageManager()).addResolveInfoForIntent(store, browser);
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded, so the page has to fall back to the store link.
        Shadows.shadowOf(app()).checkActivities(true);
        Activity download = Robolectric.buildActivity(DownloadAppActivity.class, DownloadAppActivity.Companion.newIntent(app())).setup().get();
        download.findViewById(R.id.downloadTv).performClick();
        Intent[] open = {null};
        StandIn.until("the store page", () -> (open[0] = nextStarted()) != null);
        assertEquals(store.getDataString(), open[0].getDataString());
    }
}
