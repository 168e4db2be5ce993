/*
 * Shared helpers for the third-party tests that switch a service on from its screen, acting for
 * Android and a browser. googleFitOn taps the switch and then answers two for-result screens in
 * turn. fitbitOn stops its screen after it opens the sign-in page, and browse turns that page's
 * redirect into an intent. That intent is delivered as a new intent before the screen resumes. The
 * Google Fit and Fitbit helpers wait for their dialogs to close; samsungHealthOn only taps.
 */
package com.tormenix.app.thirdparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.FitBitActivity;
import com.tormenix.app.system.view.activity.GoogleFitActivity;
import com.tormenix.app.system.view.activity.SHealthActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/** Switches each service on from its own screen, playing the device's part (sign-in screen, browser). */
final class Services {

    static GoogleFitActivity googleFitOn() {
        GoogleFitActivity screen = Robolectric.buildActivity(GoogleFitActivity.class,
                GoogleFitActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        screen.getSwitchBtn().performClick();
        answer(screen); // the sign-in
        answer(screen); // the fitness permissions
        StandIn.until("Google Fit on", () -> !screen.getProgressDialog().isShowing());
        return screen;
    }

    /** The screen started for a result runs, and its result goes back (as Android does). */
    static void answer(Activity caller) {
        // Takes the next recorded for-result start and sets up that screen so it can set its own
        // result. The result is then returned under the original request code.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(activityClass(asked.intent), asked.intent).setup().get();
        shadowOf(caller).callOnActivityResult(asked.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static ActivityController<FitBitActivity> fitbitOn() throws Exception {
        ActivityController<FitBitActivity> screen = Robolectric.buildActivity(FitBitActivity.class,
                FitBitActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup();
        screen.get().getSwitchBtn().performClick();
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        // Stopping first means the returning address reaches a stopped screen, as it would after
        // switching to a browser.
        screen.pause().stop();
        screen.newIntent(browse(page.getData()));
        screen.restart().start().resume();
        // Waits both for the dialog to close and for a non-empty access token to be stored.
        StandIn.until("Fitbit linked", () -> !screen.get().getLoadingDialog().isShowing()
                && !prefs.SpStore.getInstance().getString("fit_bit_access_token", "").isEmpty());
        return screen;
    }

    /** The browser opens the sign-in page, which sends it on to the app's address. */
    static Intent browse(Uri page) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(page.toString()).openConnection();
        // Redirects are not followed, because the Location header is itself the app address
        // carrying the reply back.
        http.setInstanceFollowRedirects(false);
        String next = http.getHeaderField("Location");
        http.disconnect();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(next));
        // The app's package manager picks the activity that handles that address, and the intent
        // is pinned to it so it can be delivered directly.
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    static SHealthActivity samsungHealthOn() {
        SHealthActivity screen = Robolectric.buildActivity(SHealthActivity.class,
                SHealthActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        screen.getSwitchBtn().performClick();
        return screen;
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An unloadable component class fails the test as an AssertionError.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Services() {
    }
}
