/*
 * Links Fitbit through Services.fitbitOn and checks the result on both sides. On the device it
 * checks the switch and the stored flag. On the StandIn server it checks a token row whose user
 * carries the profile the app uploaded. Tapping the switch again must clear the flag and remove
 * that token row from the server.
 */
package com.tormenix.app.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.FitBitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import prefs.SpStore;

/** Fitbit: the sign-in page's code comes back into the screen, the token is kept, the profile sent; unlinking revokes it. */
@RunWith(RobolectricTestRunner.class)
public class FitbitTest {

    @Test
    public void linkingKeepsTheTokenAndUnlinkingRevokesIt() throws Exception {
        StandIn.signIn("fitbit@example.com");
        ActivityController<FitBitActivity> screen = Services.fitbitOn();
        // The access token saved locally during linking is the key used to find its server row.
        String token = SpStore.getInstance().getString("fit_bit_access_token", "");
        assertTrue(screen.get().getSwitchBtn().isChecked());
        assertTrue(SpStore.getInstance().getBoolean("fit_bit_switch", false));
        JsonObject stored = StandIn.server().store.find("fitbit_tokens", "access_token", token);
        JsonObject user = StandIn.server().store.table("fitbit_users").get(stored.get("user_id").getAsString());
        assertEquals("170", user.get("height").getAsString()); // the profile the app sent
        assertEquals("MALE", user.get("gender").getAsString());

        screen.get().getSwitchBtn().performClick();
        // Unlinking runs asynchronously, and the loading dialog closing marks its end.
        StandIn.until("unlinked", () -> !screen.get().getLoadingDialog().isShowing());
        assertFalse(SpStore.getInstance().getBoolean("fit_bit_switch", true));
        assertEquals(null, StandIn.server().store.find("fitbit_tokens", "access_token", token));
    }
}
