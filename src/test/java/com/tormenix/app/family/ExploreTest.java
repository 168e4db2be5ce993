package com.tormenix.app.family;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.user.view.activity.UserEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test public void me() {
        ShadowLog.stream = System.out;
        StandIn.signIn("ann@example.com");
        Intent in = UserEditActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 1);
        UserEditActivity a = Robolectric.buildActivity(UserEditActivity.class, in).setup().get();
        dump(a.getWindow().getDecorView(), "");
        ((android.widget.EditText) a.findViewById(R.id.nameEt)).setText("Ben");
        a.findViewById(R.id.l_height).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        d.findViewById(R.id.confirmBtn).performClick();
        a.findViewById(R.id.l_age).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        clickText(d.getWindow().getDecorView(), "OK");
        a.findViewById(R.id.confirmBtn).performClick();
        try { StandIn.until("x", () -> false); } catch (AssertionError e) {}
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("CALLS " + StandIn.server().calls());
        System.out.println("USERS " + StandIn.server().store.table("users"));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
    }
    static void clickText(android.view.View v, String t) {
        java.util.ArrayList<android.view.View> f = new java.util.ArrayList<>();
        v.findViewsWithText(f, t, android.view.View.FIND_VIEWS_WITH_TEXT); f.get(0).performClick();
    }
    static void dump(android.view.View v, String in) {
        if (v.getVisibility() != 0) return;
        String t = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        String id = ""; try { id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(in + v.getClass().getSimpleName() + id + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + " ");
    }
}
