/*
 * Signs in, rewrites the stored main user with accountType 1, builds MainActivity and checks that
 * its tab host has three tabs. Tapping userRly and draining the main looper must leave
 * MineFragment as the fragment shown in fragmentContainer.
 */
package com.tormenix.app.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.account.UserManager;
import mine.MineFragment;

/** The tab bar's three-tab mode (logged in without an account user: the tourist's): the Profile tab shows the profile. */
@RunWith(RobolectricTestRunner.class)
public class TouristTabsTest {

    @Test
    public void theThirdOfThreeTabsShowsTheProfile() {
        StandIn.signIn("tourist@example.com");
        UserModel local = UserManager.INSTANCE.getMainUser();
        local.accountType = 1;
        // The user is stored back before MainActivity is built, so the screen's setup reads the
        // changed account type.
        UserManager.INSTANCE.putUser(local);
        Activity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(3, ((MainActivity) main).tabHost.getTabCount());
        main.findViewById(R.id.userRly).performClick();
        // Runs the main looper's pending work so that a posted fragment change lands before the
        // fragments are read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Class<?> shown = null;
        // Of the unhidden fragments in fragmentContainer the last one listed wins, so a second
        // visible fragment there would decide the result.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) if (f.getId() == R.id.fragmentContainer && !f.isHidden()) shown = f.getClass();
        assertEquals(MineFragment.class, shown);
    }
}
