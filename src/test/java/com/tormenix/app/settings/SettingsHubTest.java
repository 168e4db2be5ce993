/*
 * Clicks through the settings hub under Robolectric and records what each row starts. The record
 * is the simple name of a started activity, dialog when a dialog is showing, or - when neither
 * happened. A second test confirms that logging out through its dialog returns to WelcomeActivity,
 * with find and tapText locating views in the decor view by type and by visible text.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.NewSystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The settings hub: each of its rows opens its screen or does its action. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

    @Test
    @Config(qualifiers = "h3000dp")
    public void everyRowOpensItsScreen() {
        StandIn.signIn("hub@example.com");
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        // LinkedHashMap keeps rows in display order, which the expected string depends on; a
        // repeated name would replace its value but keep its first place.
        Map<String, String> opened = new LinkedHashMap<>();
        RecyclerView rv = find(hub.getWindow().getDecorView());
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.nameTv);
            if (name == null) continue;
            rv.getChildAt(i).performClick();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // replaceAll keeps the text after the last dot, so
            // com.tormenix.app.system.view.activity.AboutActivity becomes AboutActivity.
            opened.put(name.getText().toString(), next != null ? next.getComponent().getClassName().replaceAll(".*\\.", "")
                    : ShadowDialog.getLatestDialog() != null ? "dialog" : "-");
        }
        // the goal row asks for initial data first (no measurement yet), see GoalTest
        assertEquals("{Theme colour=ThemeColorActivity, Set goal=dialog, Change circumference unit=UnitShiftActivity, "
                + "Measurement sound=MeasureSoundActivity, Bluetooth check=BleDetectionDescActivity, Fitbit=FitBitActivity, "
                + "Samsung Health=SHealthActivity, My devices=MyDeviceActivity, Weigh-in reminder=WeighRemindActivity, "
                + "Device password=DevicePassWordActivity, Inbox settings=InboxSettingActivity, Video tutorial=VideoTutorialActivity, "
                + "Service hotline=ServiceHotLineActivity, Language=LanguageChooseActivity, About=AboutActivity, "
                + "Delete account=DeleteAccountActivity, Terms=TermsActivity, Rate us=VoteUsActivity, Subscription=SubscriptionActivity}",
                opened.toString());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void logOutBringsWelcomeBack() {
        StandIn.signIn("bye@example.com");
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        tapText(hub.getWindow().getDecorView(), hub.getString(R.string.MyViewController_logout));
        // The logout confirmation is the latest dialog; its confirm button is found by the sure
        // label.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), hub.getString(R.string.sure));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(com.tormenix.app.user.view.activity.WelcomeActivity.class.getName(),
                Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case, and
     * the first match is tapped; no match throws from get(0).
     */
    private static void tapText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Depth-first search returning the first RecyclerView met in child order, or null if the tree
     * has none.
     */
    private static RecyclerView find(android.view.View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { RecyclerView r = find(g.getChildAt(i)); if (r != null) return r; }
        }
        return null;
    }
}
