/*
 * Tests the main screen's tabs for a signed-in user and its return to Welcome without one. start
 * builds MainActivity from its own intent, nextStarted reads the last activity started through the
 * application, and shownTab reports the fragment that is visible in the tab container. The first
 * test waits for the session check, the app info call and the first sync, then switches tabs and
 * opens settings. The others drop the session on the server, or start with no user, and expect
 * Welcome.
 */
package com.tormenix.app.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.system.view.activity.NewSystemActivity;
import com.tormenix.app.user.view.activity.DownloadAppActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.measure.fragment.MeasureTypeFragment;
import mine.MineFragment;
import prefs.SpStore;
import trend.TrendFragment;

/** The main screen: its tabs for a signed-in user, and Welcome again without one or with an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static Activity start() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static String nextStarted() {
        Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, so a test can wait on it with an equals check.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Class<?> shownTab(Activity main) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tabs share one container and are hidden, not removed, so the visible one is the fragment
        // in that container that is not hidden; null if none is.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) if (f.getId() == R.id.fragmentContainer && !f.isHidden()) return f.getClass();
        return null;
    }

    @Test
    public void tabsSwitchAndTheMeTabOpensSettings() {
        StandIn.signIn("tabs@example.com");
        // a later start (the weight page and scale guide seen before) also sends the app info
        SpStore.getInstance().editPersistent().putBoolean("key_is_first_enter_weight_measure_fragment", false).commit();
        SpStore.getInstance().editor().putBoolean("key_is_show_scale_guide", false).commit();
        // The server's call count before start, so callsSince sees only the calls this screen
        // makes.
        int before = StandIn.server().calls().size();
        Activity main = start();
        StandIn.until("the session check and app info", () -> {
            java.util.List<String> calls = StandIn.callsSince(before);
            return calls.contains("POST users/check_token.json") && calls.contains("POST apps/info.json");
        });
        // the first sync's progress dialog closes when the sync ends
        StandIn.until("the first sync", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MeasureTypeFragment.class, shownTab(main));
        // a new account's weight page shows none of the views kept for a condition it does not meet
        for (int id : new int[]{R.id.unknown_tv, R.id.baby_weigh_btn, R.id.migrationBannerCl, R.id.bikeLayout}) {
            android.view.View view = main.findViewById(id);
            // The resource's entry name is the assertion message, so a failure names the view that
            // showed.
            assertEquals(main.getResources().getResourceEntryName(id), false, view.isShown());
        }
        main.findViewById(R.id.serviceRly).performClick();
        assertEquals(TrendFragment.class, shownTab(main));
        main.findViewById(R.id.productRly).performClick();
        // The product tab opens a separate activity instead of switching fragments.
        assertEquals(DownloadAppActivity.class.getName(), nextStarted());
        main.findViewById(R.id.userRly).performClick();
        assertEquals(MineFragment.class, shownTab(main));
        // The nickname shown is the full email here, unlike the content provider, which answers
        // with the part before the @.
        assertEquals("tabs@example.com", ((TextView) main.findViewById(R.id.userNameTv)).getText().toString());
        main.findViewById(R.id.setLly).performClick();
        assertEquals(NewSystemActivity.class.getName(), nextStarted());
    }

    @Test
    public void anExpiredSessionBringsWelcomeBack() {
        StandIn.signIn("expired@example.com");
        // Dropping the session on the server makes the token check fail, which logs the user out.
        StandIn.server().store.sessions.remove(SpStore.getInstance().getString("session_key", null));
        start();
        StandIn.until("the logout", () -> WelcomeActivity.class.getName().equals(nextStarted()));
    }

    @Test
    public void withoutAUserTheLogoutBroadcastBringsWelcomeBack() {
        start();
        // With no user, Welcome starts during setup, so no waiting is needed.
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
    }
}
