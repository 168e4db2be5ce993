/*
 * Signs in, adds an android release whose app_revision equals this build's AppConfig.versionName,
 * opens AboutActivity and waits for a GET apps/check_app_revision.json made after that point. With
 * nothing newer on the server, no dialog may have been shown, and the release row is cleared at
 * the end.
 */
package com.tormenix.app.main;

import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

/** About's version check when the server's newest release is this one: no upgrade dialog (the newer case: SettingsScreensTest). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void theSameRevisionOffersNoUpgrade() {
        StandIn.signIn("latest@example.com");
        JsonObject release = new JsonObject();
        release.addProperty("platform", "android");
        // Equal to the running version, so the check finds no newer release.
        release.addProperty("app_revision", AppConfig.versionName);
        release.addProperty("download_url", "https://example.com/app.apk");
        synchronized (StandIn.server().store) {
            StandIn.server().store.insert("app_revisions", release);
        }
        // callsSince ignores calls made before this count, so only a request made by the About
        // screen can end the wait.
        int before = StandIn.server().calls().size();
        Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        StandIn.until("the version check", () -> StandIn.callsSince(before)
                .contains("GET apps/check_app_revision.json"));
        MigrationTest.settle();
        assertNull(ShadowDialog.getLatestDialog());
        StandIn.server().store.table("app_revisions").clear();
    }
}
