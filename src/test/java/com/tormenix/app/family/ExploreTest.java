package com.tormenix.app.family;

import android.app.Activity;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.model.UserModel;
import com.tormenix.app.user.view.activity.UserEditActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import app.account.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @BeforeClass public static void up() { StandIn.server(); }

    @Test public void me() {
        ShadowLog.stream = System.out;
        UserModel u = new UserModel(); u.serverId = 5; u.accountName = "me"; u.height = 170;
        UserManager.INSTANCE.setCurrentUser(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabHost.setCurrentTab(3);
        StandIn.until("x", () -> false);
    }
}
