/*
 * Exercises the app lock as one ordered flow under Robolectric. The settings switch starts the
 * set-password screen, the home-key broadcast followed by a pause and resume starts the lock
 * screen, and the reopened settings screen is checked last. Each screen is built from the intent
 * the previous step started, taken off the shadow application's queue of started activities, so
 * the steps cannot be reordered.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.system.view.activity.DeviceLockActivity;
import com.tormenix.app.system.view.activity.DevicePassWordActivity;
import com.tormenix.app.system.view.activity.DevicePassWordSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import prefs.SpStore;

/** The app lock: a password set twice locks the app when it comes back from the home key; only it unlocks; the settings screen then shows it on. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLockTest {

    private static void type(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit picks its key by c - '0', so '7' gives 55 - 48 = 7 and taps key_7; a
            // character outside 0 to 9 gives an index outside the array and throws.
            screen.findViewById(R.id.keyboard).findViewById(new int[]{R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
                    R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9}[c - '0']).performClick();
        }
        // Advances the main looper clock by 500 ms so work the screen delays after the last key
        // has run before the caller checks it.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void aSetPasswordLocksTheAppAfterTheHomeKey() {
        StandIn.signIn("lock@example.com");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<DevicePassWordActivity> settings = Robolectric.buildActivity(DevicePassWordActivity.class).setup();
        settings.get().findViewById(R.id.switchButton).performClick();
        Intent set = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DevicePassWordSetActivity.class.getName(), set.getComponent().getClassName());
        Activity setScreen = Robolectric.buildActivity(DevicePassWordSetActivity.class, set).setup().get();
        type(setScreen, "1234");
        type(setScreen, "1234");
        assertTrue(setScreen.isFinishing());
        assertEquals("1234", SpStore.getInstance().getString("lock_pwd", null));

        // Mimics the broadcast the system sends when the home key closes system dialogs, with the
        // reason extra set to homekey.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.pause().resume();
        Intent lock = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceLockActivity.class.getName(), lock.getComponent().getClassName());
        Activity lockScreen = Robolectric.buildActivity(DeviceLockActivity.class, lock).setup().get();
        type(lockScreen, "4321");
        // A wrong password leaves the lock screen open.
        assertTrue(!lockScreen.isFinishing());
        type(lockScreen, "1234");
        assertTrue(lockScreen.isFinishing());
        // the settings screen reopened shows the lock on, without opening the set-password screen
        Activity again = Robolectric.buildActivity(DevicePassWordActivity.class).setup().get();
        assertTrue(((XSwitchButton) again.findViewById(R.id.switchButton)).isChecked());
        // Null here also needs every earlier started intent to have been taken off the queue.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
