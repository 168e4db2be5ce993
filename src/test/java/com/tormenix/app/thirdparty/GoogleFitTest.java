package com.tormenix.app.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.Scope;
import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.GoogleFitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.googlefit.GoogleFitManager;
import prefs.SpStore;

/** Google Fit: switching sync on signs a local account in and grants the fitness scopes; a failure revokes them. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {

    @Test
    public void switchingOnSignsInAndGrantsFitnessAndAFailureSignsOut() {
        StandIn.signIn("fit@example.com");
        GoogleFitActivity screen = Services.googleFitOn();
        assertTrue(screen.getSwitchBtn().isChecked());
        assertTrue(SpStore.getInstance().getBoolean("google_fit_switch", false));
        assertEquals("local.user@localhost", GoogleSignIn.getLastSignedInAccount(screen).getAccount().name);
        assertTrue(GoogleSignIn.getLastSignedInAccount(screen).getGrantedScopes()
                .contains(new Scope("https://www.googleapis.com/auth/fitness.body.write")));

        // the sign-in screen coming back cancelled: the switch goes off and the access is revoked
        GoogleFitManager.INSTANCE.onSignInResult(screen, 101, android.app.Activity.RESULT_CANCELED, null);
        StandIn.until("switched off", () -> !screen.getSwitchBtn().isChecked());
        assertNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));
    }
}
