package com.tormenix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormenix.app.StandIn;
import com.tormenix.app.h5.view.activity.LocalHtmlActivity;
import com.tormenix.app.history.HistoryTest;
import com.tormenix.app.history.SyncTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/**
 * The H5 report: its screen starts the app's local server, which serves the bundled report page; the page gets
 * the measurement it was opened for; closing the screen stops the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void theReportPageIsServedHereAndGetsItsMeasurement() throws Exception {
        long user = HistoryTest.signIn("report@example.com");
        // This value is in milliseconds. The intent and the bridge request use time / 1000
        // seconds, while the answer's timeStamp is compared with the millisecond value.
        long time = 1765800000000L;
        // Stores one synced record for this user with weight 70.2 at time, so the report has a
        // measurement to find.
        SyncTest.synced(user, SyncTest.serverRecord(user, 70.2f, 19f, time));
        ActivityController<LocalHtmlActivity> report = Robolectric.buildActivity(LocalHtmlActivity.class,
                LocalHtmlActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "index.html", "EightElectrodesReport", user, time / 1000, false)).setup();
        WebView page = Page.find(report.get().getWindow().getDecorView());
        // The WebView gets its URL some time after setup() returns, so the test polls until a
        // loaded URL exists.
        StandIn.until("the local server's page", () -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("/h5/oversea-common/index.html?"));
        // The served page must contain the bridge method's name, which shows that the bundled
        // report page came back.
        assertTrue(Page.load(page).contains("getEightElectrodeScaleData"));

        Page.Answer answer = Page.call(page, "", "getEightElectrodeScaleData",
                new JSONObject().put("user_id", String.valueOf(user)).put("time_stamp", String.valueOf(time / 1000)));
        assertTrue(String.valueOf(answer), answer.resolved);
        // The answer's value is a JSON string rather than a JSONObject, so it is parsed with Gson.
        // The weight is then compared within 0.01.
        JsonObject measurement = JsonParser.parseString((String) answer.value).getAsJsonObject();
        assertEquals(70.2f, measurement.get("weight").getAsFloat(), 0.01f);
        assertEquals(time, measurement.get("timeStamp").getAsLong());

        report.pause().stop().destroy();
        // Destroying the screen should stop the server. Each fetch that still succeeds returns
        // false and keeps the poll going, and the first IOException ends the wait.
        StandIn.until("the local server stopped", () -> {
            try {
                Page.fetch(url);
                return false;
            } catch (IOException stopped) {
                return true;
            }
        });
    }

    @Test
    public void aTakenPortMovesTheServerOnAndThePageStillLoads() throws Exception {
        long user = HistoryTest.signIn("taken@example.com");
        // Port 0 lets the OS pick a free port. The socket stays open for the whole block, so that
        // port stays taken while the screen starts.
        try (java.net.ServerSocket taken = new java.net.ServerSocket(0)) {
            // The taken port is saved as local_server_port before the screen opens, so the
            // server's first choice is busy.
            prefs.SpStore.getInstance().edit().putInt("local_server_port", taken.getLocalPort()).commit();
            ActivityController<LocalHtmlActivity> report = Robolectric.buildActivity(LocalHtmlActivity.class,
                    LocalHtmlActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "index.html", "EightElectrodesReport", user, 0L, false)).setup();
            WebView page = Page.find(report.get().getWindow().getDecorView());
            StandIn.until("the page on another port", () -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
            // The page URL must not use the taken port, and the page must still load from whatever
            // port the server moved to.
            assertFalse(Shadows.shadowOf(page).getLastLoadedUrl().startsWith("http://127.0.0.1:" + taken.getLocalPort() + "/"));
            assertTrue(Page.load(page).contains("getEightElectrodeScaleData"));
            report.pause().stop().destroy();
            StandIn.until("the local server stopped", () -> {
                try {
                    Page.fetch(Shadows.shadowOf(page).getLastLoadedUrl());
                    return false;
                } catch (IOException stopped) {
                    return true;
                }
            });
        }
    }
}
