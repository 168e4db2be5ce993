/*
 * Drives the unit-settings screens under Robolectric and checks each choice both locally and on
 * the StandIn server. tapRow settles the main looper, finds a list in a screen's view tree, clicks
 * one row and returns the activity that the click started, so each step builds the next screen
 * from that intent. mainUserField reads a field of the account's main user from the server store.
 * The tests poll it with StandIn.until until an upload lands.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.MeasureTest;
import com.tormenix.app.measure.model.MeasuredDataModel;
import com.tormenix.app.system.view.activity.HeightUnitShiftActivity;
import com.tormenix.app.system.view.activity.UnitShiftActivity;
import com.tormenix.app.system.view.activity.WeightChangePromptActivity;
import com.tormenix.app.system.view.activity.WeightUnitShiftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.account.UserManager;
import converter.MeasuredDataConverter;
import helper.UnitHelper;
import prefs.SpStore;
import repository.MeasuredDataRepository;
import server.AccountEndpoints;

/** Units: the weight and the height unit screens store the new unit and send it to the server. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

    /**
     * Idles first so that pending posts settle and the list has child views. Returns null if the
     * click started no activity.
     */
    private static Intent tapRow(Activity screen, int viewId, int row) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = find(screen.getWindow().getDecorView(), viewId);
        list.getChildAt(row).performClick();
        return Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search of the view tree. An id of 0 matches any RecyclerView, so the first one
     * in child order wins; null means that none matched.
     */
    private static RecyclerView find(android.view.View v, int id) {
        if (v instanceof RecyclerView && (id == 0 || v.getId() == id)) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((android.view.ViewGroup) v).getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Finds the account by email, then its main user, and returns the field as a string, or null
     * when that user has no such field.
     */
    private static String mainUserField(String email, String field) {
        com.google.gson.JsonElement v = AccountEndpoints.mainUser(StandIn.server().store, StandIn.server().store.find("accounts", "email", email)).get(field);
        return v == null ? null : v.getAsString();
    }

    @Test
    public void poundsAreStoredSentPromptedAndShownOnTheWeightPage() {
        StandIn.signIn("units@example.com");
        // Starts from the stored weight unit 1, commented as kg, so that the lb choice below is a
        // real change.
        SpStore.getInstance().editPersistent().putInt("unit_weight", 1).commit(); // kg
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(UserManager.INSTANCE.getCurrentUser().serverId);
        // This record is the one expected later on the weight page as 153.8 lb (69.8 × about
        // 2.2046 ≈ 153.88).
        md.setWeight(69.8f);
        md.setTimeStamp(System.currentTimeMillis());
        MeasuredDataRepository.INSTANCE.saveMeasuredData(new MeasuredDataConverter().toEntity(md));
        Activity units = Robolectric.buildActivity(UnitShiftActivity.class).setup().get();
        Intent weight = tapRow(units, R.id.recycleView, 0);
        assertEquals(WeightUnitShiftActivity.class.getName(), weight.getComponent().getClassName());
        Activity weightScreen = Robolectric.buildActivity(WeightUnitShiftActivity.class, weight).setup().get();
        // Passing 0 makes find take the weight screen's first list. Row 1 is the lb choice, and
        // tapping it opens the change prompt.
        Intent prompt = tapRow(weightScreen, 0, 1);
        assertEquals(WeightChangePromptActivity.class.getName(), prompt.getComponent().getClassName());
        Activity promptScreen = Robolectric.buildActivity(WeightChangePromptActivity.class, prompt).setup().get();
        assertEquals(true, UnitHelper.isLbUnit());
        // Weigh again goes to the main screen already open (its onNewIntent), not to a second one that saves each weighing too
        promptScreen.findViewById(R.id.toMeasure).performClick();
        Intent again = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, promptScreen.getPackageManager().resolveActivity(again, 0).activityInfo.launchMode);
        // The upload runs asynchronously, so the test polls until the server's weight_unit reads
        // "2" after the lb choice.
        StandIn.until("the upload", () -> "2".equals(mainUserField("units@example.com", "weight_unit")));
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh main screen must show the kg record in lb. It is polled because the weight page
        // fills in after setup.
        StandIn.until("the record in lb", () -> "153.8".contentEquals(MeasureTest.weightPage(main).getWeightTextView().getText()));
    }

    @Test
    public void centimetresAreStoredAndSent() {
        StandIn.signIn("height@example.com");
        Activity height = Robolectric.buildActivity(HeightUnitShiftActivity.class, HeightUnitShiftActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Row 0 is the cm choice; the intent that tapRow returns is not needed here.
        tapRow(height, R.id.recycleView, 0);
        assertEquals("cm", UnitHelper.getHeightUnit());
        // The server's height_unit is expected to read "0" once the cm choice has been uploaded.
        StandIn.until("the upload", () -> "0".equals(mainUserField("height@example.com", "height_unit")));
    }
}
