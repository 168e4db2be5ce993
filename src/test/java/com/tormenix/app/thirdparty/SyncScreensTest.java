/*
 * Follows each route into a health-service screen and checks where it leads. The guide case goes
 * from the update-warning screen's agree button through the sync guide to Fitbit. The prompt case
 * sends the failed-Fitbit broadcast to a running main screen and taps the dialog's first button.
 * The FAQ case opens Fitbit's help link and fetches the loaded page from the configured server.
 * next returns the next activity start recorded for a screen.
 */
package com.tormenix.app.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.main.view.activity.SyncMeasureGuideActivity;
import com.tormenix.app.other.widget.webview.WebActivity;
import com.tormenix.app.system.view.activity.FitBitActivity;
import com.tormenix.app.user.view.activity.UpdateWarnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import healthsync.HealthSyncDialog;

/** The ways into the services: the guide after login, the prompt after a failed sync, the FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class SyncScreensTest {

    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void afterLoginTheGuideLeadsToFitbit() {
        StandIn.signIn("guide@example.com");
        // the screen login opens (LoginTest), then its sync button
        Activity warn = Robolectric.buildActivity(UpdateWarnActivity.class, UpdateWarnActivity.Companion.newIntent(
                RuntimeEnvironment.getApplication(), UpdateWarnActivity.Companion.getType())).setup().get();
        warn.findViewById(R.id.agreeBtn).performClick();
        Intent guide = next(warn);
        assertEquals(SyncMeasureGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SyncMeasureGuideActivity.class, guide).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Forces a measure and a 1080×1920 layout so the list has row views to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Row 0 of the guide is expected to open the Fitbit screen.
        rows.getChildAt(0).performClick();
        assertEquals(FitBitActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void aFailedFitbitSyncOffersToConnectAgain() {
        StandIn.signIn("prompt@example.com");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A false DEAL_FITBIT_SWITCH value is the failed-sync signal, and the main screen answers
        // it with a HealthSyncDialog.
        LocalBroadcastManager.getInstance(main.get()).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
        // Polled because the dialog may appear only after the broadcast has been handled.
        StandIn.until("the prompt", () -> ShadowDialog.getLatestDialog() instanceof HealthSyncDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The first Button in the dialog's view tree is expected to be the one that connects
        // again.
        button((ViewGroup) prompt.getWindow().getDecorView()).performClick();
        assertEquals(FitBitActivity.class.getName(), next(main.get()).getComponent().getClassName());
        main.pause().stop().destroy();
    }

    /**
     * Depth-first search that returns the first Button in child order, or null when none is found.
     * A subtree that matches is searched twice: once to test it and once to return the result.
     */
    private static View button(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) return child;
            if (child instanceof ViewGroup && button((ViewGroup) child) != null) return button((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void theFaqPageLoadsFromTheServer() throws Exception {
        StandIn.signIn("faq@example.com");
        FitBitActivity fitbit = Robolectric.buildActivity(FitBitActivity.class,
                FitBitActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        fitbit.getFaqTip().performClick();
        Intent faq = next(fitbit);
        Activity page = Robolectric.buildActivity(WebActivity.class, faq).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is passed as the assertion message so that a failure shows what was loaded. It
        // must begin with the tormenix.server system property.
        assertTrue(url, url.startsWith(System.getProperty("tormenix.server")) && url.contains("how_to_connect_fitbit"));
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // A real HTTP request returning 200 shows that the server serves the page, not just that
        // the URL was built.
        assertEquals(200, http.getResponseCode());
    }
}
