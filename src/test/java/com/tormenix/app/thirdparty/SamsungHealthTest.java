/*
 * Turns Samsung Health on through Services.samsungHealthOn. It checks that the stored flag, the
 * on-screen switch and the write permission for weight data agree. A second tap must then store
 * the switch as off.
 */
package com.tormenix.app.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.SHealthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import prefs.SpStore;

/** Samsung Health: switching on asks for the weight permission, which the store grants; switching off keeps it off. */
@RunWith(RobolectricTestRunner.class)
public class SamsungHealthTest {

    @Test
    public void switchingOnGetsTheWritePermission() {
        StandIn.signIn("samsung@example.com");
        SHealthActivity screen = Services.samsungHealthOn();
        // That helper returns right after the click and does not wait, so the flag is polled here.
        StandIn.until("on", () -> SpStore.getInstance().getBoolean("sHealth_switch", false));
        assertTrue(screen.getSwitchBtn().isChecked());
        HealthPermissionManager.PermissionKey write = new HealthPermissionManager.PermissionKey(
                "com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE);
        // A new permission manager over a new HealthDataStore queries the grant from the store
        // itself rather than from the screen.
        assertEquals(Boolean.TRUE, new HealthPermissionManager(new HealthDataStore(screen, null))
                .isPermissionAcquired(Collections.singleton(write)).get(write));

        screen.getSwitchBtn().performClick();
        assertFalse(SpStore.getInstance().getBoolean("sHealth_switch", true));
    }
}
