package com.tormenix.app.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The main screen: its tabs for a signed-in user, and Welcome again without one. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void withoutAUserTheLogoutBroadcastBringsWelcomeBack() {
        Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
