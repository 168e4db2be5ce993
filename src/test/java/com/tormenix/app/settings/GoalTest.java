/*
 * Checks the weight goal under Robolectric against the server's stored main user. It saves from
 * the goal screen in kilograms and in pounds, reads the goal bar's labels in pounds, and follows
 * the hub's goal row for a user without a measurement to initial data and then manual input.
 * goalScreen must run before save65Kg, since it signs in, stores the unit and builds the screen
 * the ruler lives on.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.measure.view.activity.AddDataActivity;
import com.tormenix.app.measure.view.activity.InitialDataActivity;
import com.tormenix.app.system.view.activity.SetGoalActivity;
import com.tormenix.app.system.view.widget.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import prefs.SpStore;
import server.AccountEndpoints;

/** The goal: without a measurement the user is asked for initial data; a saved weight goal reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class GoalTest {

    private static JsonObject mainUser(String email) {
        // Read from the server store on every call, so each assertion sees the values current at
        // that moment.
        return AccountEndpoints.mainUser(StandIn.server().store, StandIn.server().store.find("accounts", "email", email));
    }

    /** Signed in with the weight unit given (1 kg, 2 lb), the weight goal screen opened. */
    private static Activity goalScreen(String email, int unitWeight) {
        StandIn.signIn(email);
        // Committed before the screen is built so the screen sees the unit when it is created.
        SpStore.getInstance().editPersistent().putInt("unit_weight", unitWeight).commit();
        Activity goal = Robolectric.buildActivity(SetGoalActivity.class, SetGoalActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return goal;
    }

    /** The ruler set to 65 kg (as after the user scrolled it there) reports the value it shows when drawn; the goal is saved. */
    private static void save65Kg(Activity goal) {
        RulerView ruler = goal.findViewById(R.id.rulerView);
        ruler.setInitialValue(65f);
        ruler.updateScrollBounds();
        // createBitmap throws for a zero width or height, so this needs the ruler laid out with
        // room, which the first test asserts.
        ruler.draw(new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888)));
        goal.findViewById(R.id.sureBtn).performClick();
        // The screen finishing marks the save as done.
        StandIn.until("the goal saved", goal::isFinishing);
    }

    @Test
    public void aWeightGoalIsSavedOnTheServer() {
        Activity goal = goalScreen("goal@example.com", 1); // kg
        assertTrue("the goal ruler has room on the page", goal.findViewById(R.id.rulerView).getHeight() > 0);
        save65Kg(goal);
        assertEquals(65f, mainUser("goal@example.com").get("weight_goal").getAsFloat(), 0.01f);
        // A fresh goal is stored with reach_goal_weight_flag 0.
        assertEquals("0", mainUser("goal@example.com").get("reach_goal_weight_flag").getAsString());
    }

    @Test
    public void aGoalSetInPoundsIsSavedInKilograms() {
        // the ruler shows 65 kg in pounds (143.3) and reports that when drawn
        save65Kg(goalScreen("goallb@example.com", 2)); // lb
        // Saved back in kilograms: 143.3 lb / 2.2046 is about 65.00, and the 0.05 tolerance
        // absorbs the rounding of the shown pounds.
        assertEquals(65f, mainUser("goallb@example.com").get("weight_goal").getAsFloat(), 0.05f);
    }

    @Test
    public void withoutAMeasurementTheGoalBarShowsPounds() {
        Activity goal = goalScreen("goalbar@example.com", 2); // lb
        android.view.View bar = goal.findViewById(R.id.reportBarView);
        java.util.List<String> drawn = new java.util.ArrayList<>();
        // This Canvas records each string passed to drawText instead of painting it, so the bar's
        // labels can be compared as text; 63 kg × 0.9 = 56.7 kg ≈ 125.0 lb and 63 × 1.1 = 69.3 kg
        // ≈ 152.8 lb.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
            }
        });
        // height 170, gender 1: 63 kg estimated, its 90 % and 110 % in pounds
        assertTrue(drawn.toString(), drawn.contains("125.0lb") && drawn.contains("152.8lb"));
    }

    @Test
    public void withoutAMeasurementTheGoalRowAsksForInitialData() {
        StandIn.signIn("nogoal@example.com");
        Activity hub = Robolectric.buildActivity(com.tormenix.app.system.view.activity.NewSystemActivity.class).setup().get();
        java.util.ArrayList<android.view.View> row = new java.util.ArrayList<>();
        // Finds views whose text contains the goal_set label, ignoring case; the label's parent is
        // the row that takes the click.
        hub.getWindow().getDecorView().findViewsWithText(row, hub.getString(R.string.goal_set), android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) row.get(0).getParent()).performClick();
        // With no measurement the row opens a dialog instead of the goal screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        java.util.ArrayList<android.view.View> sure = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(sure, hub.getString(R.string.sure), android.view.View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        Intent initial = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InitialDataActivity.class.getName(), initial.getComponent().getClassName());
        Activity initialScreen = Robolectric.buildActivity(InitialDataActivity.class, initial).setup().get();
        initialScreen.findViewById(R.id.manualInputBtn).performClick();
        Intent add = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddDataActivity.class.getName(), add.getComponent().getClassName());
        // setup() alone is the check here: the manual-input screen must be created from this
        // intent without throwing.
        Robolectric.buildActivity(AddDataActivity.class, add).setup();
    }
}
