/*
 * Checks that withdrawing consent on TermsActivity ends a signed-in session. The right title bar
 * button opens a dialog, whose agree check and OK confirm the withdrawal. The test then expects
 * RegisterActivity to be started from the application and no session key to be left in
 * preferences.
 */
package com.tormenix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.TermsActivity;
import com.tormenix.app.user.view.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import prefs.SpStore;

/** The terms screen: a signed-in user who withdraws consent is logged out to the local (tourist) profile form. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void withdrawingConsentLogsOutToTheLocalProfileForm() {
        StandIn.signIn("consent@example.com");
        Activity terms = Robolectric.buildActivity(TermsActivity.class, TermsActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // rightTv opens the withdrawal dialog that the next taps answer.
        terms.findViewById(R.id.rightTv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.agree_check_iv).performClick();
        dialog.findViewById(R.id.ok_tv).performClick();
        // The form is started from the application rather than from the terms activity, so the
        // application's shadow is polled.
        StandIn.until("the profile form", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The stored session key is gone after the logout.
        assertNull(SpStore.getInstance().getString("session_key", null));
    }
}
