package com.tormenix.app.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.girth.view.activity.GirthGoalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import alrorio.AlroRioFragment;
import dialog.GirthUserGuideDialog;
import girth.GirthGoal;
import girth.GirthMeasuredDataHelper;
import repository.GirthRepository;

/** A girth goal set on the goal screen (from the girth page's menu), shown again there, and finished by a measurement; the page's and the menu's guides. */
@RunWith(RobolectricTestRunner.class)
public class GirthGoalTest {
    @After
    public void closeMainScreen() {
        GirthScreens.close();
    }

    /** The girth page's menu item: the screen it starts. */
    private static Intent menu(AlroRioFragment page, String item) {
        page.titleBar.getRightIv().performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = menu.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 600, 600);
        View v = GirthScreens.find(content, item);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        return Shadows.shadowOf((Activity) page.getActivity()).getNextStartedActivity();
    }

    /** The goal screen opened on the given girth type, tapped in its list of types. */
    private static GirthGoalActivity goalOn(Intent intent, String type) {
        GirthGoalActivity goal = Robolectric.buildActivity(GirthGoalActivity.class, intent).setup().get();
        RecyclerView types = goal.girthGoalRv;
        types.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 6000, 200);
        View name = GirthScreens.find(types, type);
        while (!name.hasOnClickListeners()) name = (View) name.getParent();
        name.performClick();
        return goal;
    }

    /** The goal screen on the given girth type: its value as shown. */
    private static String goalScreen(Intent intent, String type, int slide) {
        GirthGoalActivity goal = goalOn(intent, type);
        if (slide != 0) {
            GirthScreens.slideRuler(goal.girthGoalRulerView, slide);
            goal.sureBtn.performClick();
        }
        return goal.girthGoalValue.getText().toString();
    }

    @Test
    public void aGoalIsSetShownAndFinished() {
        AlroRioFragment page = GirthScreens.open("goal@example.com");
        long user = GirthScreens.user();
        GirthScreens.measure(page, "Waist", 0, 10); // 80 cm
        page.mRecodeBtn.performClick();
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "Save");
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "OK");

        Intent goalIntent = menu(page, "Set goal");
        assertEquals(GirthGoalActivity.class.getName(), goalIntent.getComponent().getClassName());
        assertEquals("75.0cm", goalScreen(goalIntent, "Waist", 5)); // from the default 70 cm
        StandIn.until("the goal is on the server", () -> StandIn.server().store.table("girth_goals").size() == 1);
        StandIn.until("the goal set message", () -> GirthScreens.toasted("The goal was set"));
        JsonObject goal = StandIn.server().store.table("girth_goals").values().iterator().next();
        assertEquals("waist", goal.get("girth_type").getAsString());
        assertEquals(75f, goal.get("goal_value").getAsFloat(), 0.01f);
        assertEquals(80f, goal.get("initial_value").getAsFloat(), 0.01f);
        // the screen shows the goal set
        assertEquals("75.0cm", goalScreen(goalIntent, "Waist", 0));

        // a waist of 74 cm reaches it
        GirthScreens.measure(page, "Waist", 0, -6);
        page.mRecodeBtn.performClick();
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "Save");
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "OK");
        Dialog reached = ShadowDialog.getLatestDialog();
        assertNotNull(GirthScreens.find(reached.getWindow().getDecorView(), "Congratulations! You reached your Waist goal."));
        GirthScreens.tap(reached, "OK");
        StandIn.until("the finished goal is on the server", () -> goal.has("finish_value") && goal.get("finish_value").getAsFloat() == 74f);
        StandIn.until("the finished goal is stored", () -> Integer.valueOf(1).equals(GirthRepository.INSTANCE.getGirthGoal(user, "waist").getStatus()));
        assertEquals(74f, GirthRepository.INSTANCE.getGirthGoal(user, "waist").getFinishValue(), 0.01f);
    }

    /** A goal set on another phone comes down with the user's girth sync and is stored. */
    @Test
    public void aGoalOnTheServerIsStoredBySync() {
        GirthScreens.open("goal2@example.com");
        long user = GirthScreens.user();
        JsonObject goal = new JsonObject();
        goal.addProperty("user_id", user);
        goal.addProperty("girth_type", "hip");
        goal.addProperty("setup_goal_at", System.currentTimeMillis() / 1000);
        goal.addProperty("goal_value", 90f);
        goal.addProperty("goal_unit", 1);
        goal.addProperty("initial_value", 96f);
        goal.addProperty("initial_unit", 1);
        StandIn.server().store.insert("girth_goals", goal).addProperty("girth_goal_id", goal.get("id").getAsLong());
        try {
            GirthMeasuredDataHelper.INSTANCE.syncGirthGoals(user, RuntimeEnvironment.getApplication());
            StandIn.until("the goal is stored", () -> GirthRepository.INSTANCE.getGirthGoal(user, "hip") != null);
            GirthGoal stored = GirthRepository.INSTANCE.getGirthGoal(user, "hip");
            assertEquals(90f, stored.getGoalValue(), 0.01f);
            assertEquals(96f, stored.getInitialValue(), 0.01f);
            assertEquals(goal.get("id").getAsLong(), (long) stored.getGirthGoalId());
        } finally {
            StandIn.server().store.table("girth_goals").remove(goal.get("id").getAsString()); // the other test counts the table's goals
        }
    }

    /** The page's girth guide shows once (not again when the page shows again); the menu's guide. */
    @Test
    public void theGirthGuideShowsOnceAndTheMenuShowsHowToMeasure() throws InterruptedException {
        AlroRioFragment page = GirthScreens.open("guide@example.com");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(GirthScreens.find(guide.getWindow().getDecorView(), "Welcome to Tormenix! Would you like a short guide to measuring your circumferences?"));
        GirthScreens.tap(guide, "Cancel");
        Thread.sleep(1100); // the page checks its guide at most once a second (of the phone's clock)
        GirthScreens.screen.pause().resume();
        GirthScreens.later(500);
        assertEquals(guide, ShadowDialog.getLatestDialog());
        menu(page, "How to measure circumference");
        assertTrue(ShadowDialog.getLatestDialog() instanceof GirthUserGuideDialog);
    }

    /** The waist-hip ratio goal moved on its ruler: the screen's own drawing of the ruler reports the value it shows. */
    @Test
    public void theRatioRulerDrawnWithTheScreenReportsItsValue() {
        AlroRioFragment page = GirthScreens.open("ratio@example.com");
        GirthGoalActivity goal = goalOn(menu(page, "Set goal"), "Waist-to-hip ratio");
        View screen = laidOut(goal);
        float mark = ReflectionHelpers.<Float>getField(goal.whrGirthGoalRulerView, "itemWidth");
        long t = SystemClock.uptimeMillis();
        goal.whrGirthGoalRulerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 100, 0));
        goal.whrGirthGoalRulerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 540 - 2 * mark, 100, 0));
        screen.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertEquals("1.18", goal.girthGoalValue.getText().toString()); // from the default 0.98, two marks of 0.1
    }

    /** The ratio ruler dragged in one step from inside its range past its end, held there (eased back 2 px) and let go: it settles at its end. */
    @Test
    public void aRatioRulerDraggedPastItsEndStaysAtItsEnd() {
        AlroRioFragment page = GirthScreens.open("ratioend@example.com");
        GirthGoalActivity goal = goalOn(menu(page, "Set goal"), "Waist-to-hip ratio");
        View ruler = goal.whrGirthGoalRulerView;
        dragPastAndHold(goal, ruler, 15 * ReflectionHelpers.<Float>getField(ruler, "itemWidth")); // 15 marks of 0.1 from the default 0.98
        assertEquals("2.00", goal.girthGoalValue.getText().toString()); // the ruler's end
    }

    /** The ratio ruler flicked by a finger glides on once the finger lifts, through the frames it asks for, to its end. */
    @Test
    public void aFlickedRatioRulerGlidesOn() {
        AlroRioFragment page = GirthScreens.open("flick@example.com");
        GirthGoalActivity goal = goalOn(menu(page, "Set goal"), "Waist-to-hip ratio");
        flick(goal, goal.whrGirthGoalRulerView);
        assertEquals("2.00", goal.girthGoalValue.getText().toString()); // the ratio ruler's end
    }

    /** The same with a girth's goal ruler. */
    @Test
    public void aFlickedGirthRulerGlidesOn() {
        AlroRioFragment page = GirthScreens.open("flick2@example.com");
        GirthGoalActivity goal = goalOn(menu(page, "Set goal"), "Waist");
        flick(goal, goal.girthGoalRulerView);
        assertEquals("104.1cm", goal.girthGoalValue.getText().toString()); // from the default 70 cm; the finger alone moved it to 71.6
    }

    /** The same with a girth's goal ruler, which ends at 240 cm. */
    @Test
    public void aGirthRulerDraggedPastItsEndStaysAtItsEnd() {
        AlroRioFragment page = GirthScreens.open("girthend@example.com");
        GirthGoalActivity goal = goalOn(menu(page, "Set goal"), "Waist");
        View ruler = goal.girthGoalRulerView;
        dragPastAndHold(goal, ruler, 180 * ReflectionHelpers.<Float>getField(ruler, "partitionWidth")); // 180 cm from the default 70 cm
        assertEquals("240.0cm", goal.girthGoalValue.getText().toString());
    }

    /** On the laid-out screen, a finger drags the ruler px to the left in one step, holds it there (easing back 2 px) and lifts, too slowly for a fling; then the frames of its settling onto a tick are drawn. */
    private static void dragPastAndHold(Activity goal, View ruler, float px) {
        View screen = laidOut(goal);
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 100, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 540 - px, 100, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 540 - px + 2, 100, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2010, MotionEvent.ACTION_UP, 540 - px + 2, 100, 0));
        for (int frame = 0; frame < 10; frame++) {
            GirthScreens.later(16);
            screen.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        }
    }

    /** A finger flicks the ruler 100 px to the left (the move's frame drawn before it lifts); then each frame the ruler asks for is drawn. */
    private static void flick(Activity screen, View ruler) {
        View window = laidOut(screen);
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 100, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 440, 100, 0));
        for (int frame = 0; frame < 100; frame++) {
            if (frame == 1) ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 440, 100, 0));
            GirthScreens.later(16);
            if (!Shadows.shadowOf(ruler).wasInvalidated()) break;
            Shadows.shadowOf(ruler).clearWasInvalidated();
            window.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        }
    }

    /** The screen measured and laid out on a 1080x1920 phone. */
    private static View laidOut(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return screen;
    }
}
