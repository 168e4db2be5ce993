package com.tormenix.app.family;

import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test public void me() {
        StandIn.signIn("zed@example.com");
        ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabHost.setCurrentTab(3);
        try { StandIn.until("x", () -> false); } catch (AssertionError e) {}
        System.out.println("CALLS " + StandIn.server().calls());
        dump(main.getWindow().getDecorView(), "");
    }
    static void dump(android.view.View v, String in) {
        if (v.getVisibility() != 0) return;
        String t = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        String id = ""; try { id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(in + v.getClass().getSimpleName() + id + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + " ");
    }
}
