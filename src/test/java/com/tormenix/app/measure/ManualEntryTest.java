package com.tormenix.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.domain.measure.MeasuredData;
import com.tormenix.app.girth.model.OnGirthModel;
import com.tormenix.app.measure.view.activity.AddDataActivity;
import com.tormenix.app.system.view.widget.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.account.UserManager;
import prefs.SpStore;
import repository.GirthRepository;
import repository.MeasuredDataRepository;

/** Manual entry: a weight typed in on the add-data screen is saved and uploaded like a measurement. */
@RunWith(RobolectricTestRunner.class)
public class ManualEntryTest {
    @Test
    public void aHandEnteredWeightIsSavedAndUploaded() {
        StandIn.signIn("manual@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        SpStore.getInstance().editPersistent().putInt("unit_weight", 1).commit(); // kg
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, AddDataActivity.Companion.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RulerView ruler = add.findViewById(R.id.weightRulerView);
        assertTrue("the weight ruler has room on the page", ruler.getHeight() > 0);
        ruler.setInitialValue(72f);
        // the ruler reports the value it shows when drawn (as after the user scrolled it there)
        ruler.draw(new Canvas(Bitmap.createBitmap(Math.max(1, ruler.getWidth()), 200, Bitmap.Config.ARGB_8888)));
        add.findViewById(R.id.recodeBtn).performClick();
        assertTrue(add.isFinishing());
        StandIn.until("the record is uploaded", () -> {
            List<MeasuredData> rows = MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user);
            return rows.size() == 1 && rows.get(0).getServerId() != null;
        });
        MeasuredData record = MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).get(0);
        assertEquals(72f, record.getWeight(), 0.01f);
        assertEquals(24.9f, record.getBmi(), 0.01f);
        assertEquals(1, (int) record.getDataType());
        assertEquals(72f, StandIn.server().store.table("measurements").get(String.valueOf(record.getServerId())).get("weight").getAsFloat(), 0.01f);
    }

    @Test
    public void aWeightEnteredInPoundsIsStoredInKilograms() {
        StandIn.signIn("manuallb@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        SpStore.getInstance().editPersistent().putInt("unit_weight", 2).commit(); // lb
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, AddDataActivity.Companion.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RulerView ruler = add.findViewById(R.id.weightRulerView);
        // the ruler shows 72 kg in pounds (about 158.7) and reports what it shows when drawn
        ruler.setInitialValue(72f);
        ruler.draw(new Canvas(Bitmap.createBitmap(Math.max(1, ruler.getWidth()), 200, Bitmap.Config.ARGB_8888)));
        add.findViewById(R.id.recodeBtn).performClick();
        StandIn.until("the record is saved", () -> MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).size() == 1);
        assertEquals(72f, MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).get(0).getWeight(), 0.5f);
    }

    @Test
    public void savedBeforeTheRulerReportsTheRulersFirstValueIsStored() {
        StandIn.signIn("untouched@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        SpStore.getInstance().editPersistent().putInt("unit_weight", 1).commit(); // kg
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, AddDataActivity.Companion.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        add.findViewById(R.id.recodeBtn).performClick();
        StandIn.until("the record is saved", () -> MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).size() == 1);
        // no record yet: the ruler starts at 60 kg
        assertEquals(60f, MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).get(0).getWeight(), 0.01f);
    }

    @Test
    public void theSelectedTabIsMarkedAndATapMovesTheMark() {
        StandIn.signIn("tabs@example.com");
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, AddDataActivity.Companion.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        TextView weightTab = add.findViewById(R.id.addMeasureTv);
        TextView girthTab = add.findViewById(R.id.addGirthTv);
        // the weight tab is open: its text in the theme colour, the mark under it
        assertEquals(add.getColorAccent(), weightTab.getCurrentTextColor());
        assertNotNull(weightTab.getCompoundDrawablesRelative()[3]);
        girthTab.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add.getColorAccent(), girthTab.getCurrentTextColor());
        assertNotNull(girthTab.getCompoundDrawablesRelative()[3]);
        assertEquals(Color.BLACK, weightTab.getCurrentTextColor());
        assertNull(weightTab.getCompoundDrawablesRelative()[3]);
    }

    /** The weight ruler moved one mark by a finger: drawn with the screen, it gives the weight it shows. */
    @Test
    public void aWeightMovedOnTheRulerIsSaved() {
        AddDataActivity add = weightTab("moved@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        slideLeft(add.getWindow().getDecorView(), add.findViewById(R.id.weightRulerView), 1);
        add.findViewById(R.id.recodeBtn).performClick();
        StandIn.until("the record is saved", () -> MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).size() == 1);
        // from the first value, 60 kg, one mark on
        assertEquals(61f, MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).get(0).getWeight(), 0.01f);
    }

    /** The weight ruler dragged in one step past its end, 180 kg, held there and let go: the weight saved is its end. */
    @Test
    public void aWeightDraggedPastTheRulersEndIsSavedAsItsEnd() {
        AddDataActivity add = weightTab("pastend@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        View screen = add.getWindow().getDecorView();
        View ruler = add.findViewById(R.id.weightRulerView);
        slideLeft(screen, ruler, 130); // from 60 kg
        holdAndLift(screen, ruler, 130);
        add.findViewById(R.id.recodeBtn).performClick();
        StandIn.until("the record is saved", () -> MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).size() == 1);
        assertEquals(180f, MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).get(0).getWeight(), 0.01f);
    }

    /** The circumference tab: the waist moved one mark on its ruler, as the screen draws it, is saved as the waist and listed. */
    @Test
    public void aWaistMovedOnItsRulerIsSavedAsTheWaist() {
        AddDataActivity add = girthTab("girthhand@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        View screen = add.getWindow().getDecorView();
        RecyclerView rows = add.findViewById(R.id.girth_record_Rv);
        // the rows: neck, shoulder, arm, chest, waist, ...
        slideLeft(screen, rows.getChildAt(4).findViewById(R.id.girth_rulerview), 1);
        ((View) rows.getParent()).findViewById(R.id.recodeBtn).performClick();
        assertTrue(add.isFinishing());
        // the waist's ruler starts at 80 cm; one mark (half a centimetre) to the left shows 80.5
        OnGirthModel saved = GirthRepository.INSTANCE.getLatestGirth(user);
        assertEquals(80.5f, saved.getWaistValue(), 0.01f);
        assertEquals(0f, saved.getChestValue(), 0.01f);
    }

    /** The waist moved a mark and a fifth (one small tick past the mark) is saved as the tick it stops at. */
    @Test
    public void aWaistMovedBetweenTwoMarksIsSavedAsItsTick() {
        AddDataActivity add = girthTab("girthtick@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        View screen = add.getWindow().getDecorView();
        RecyclerView rows = add.findViewById(R.id.girth_record_Rv);
        slideLeft(screen, rows.getChildAt(4).findViewById(R.id.girth_rulerview), 1.2f);
        ((View) rows.getParent()).findViewById(R.id.recodeBtn).performClick();
        // from 80 cm: one mark (0.5 cm) and one small tick (0.1 cm)
        assertEquals(80.6f, GirthRepository.INSTANCE.getLatestGirth(user).getWaistValue(), 0.01f);
    }

    /** The waist dragged in one step past its ruler's end, 240 cm, held there and let go: it is saved as 240. */
    @Test
    public void aWaistDraggedPastItsRulersEndIsSavedAsItsEnd() {
        AddDataActivity add = girthTab("girthend@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        View screen = add.getWindow().getDecorView();
        RecyclerView rows = add.findViewById(R.id.girth_record_Rv);
        View ruler = rows.getChildAt(4).findViewById(R.id.girth_rulerview);
        slideLeft(screen, ruler, 330); // from 80 cm, half a centimetre a mark
        holdAndLift(screen, ruler, 330);
        ((View) rows.getParent()).findViewById(R.id.recodeBtn).performClick();
        assertEquals(240f, GirthRepository.INSTANCE.getLatestGirth(user).getWaistValue(), 0.01f);
    }

    /** The measuring date switched on and its day wheel turned on past today: the wheel stays on today, and the weight is saved. */
    @Test
    public void theDayWheelGoesNoFurtherThanToday() {
        StandIn.signIn("dayturned@example.com");
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, AddDataActivity.Companion.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        add.findViewById(R.id.dateSwitch).performClick();
        NumberPicker day = ReflectionHelpers.getField(add.findViewById(R.id.date_picker), "firstPicker");
        String today = day.getDisplayedValues()[day.getValue()];
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, day, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, day.getValue() + 1), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        assertEquals(today, day.getDisplayedValues()[day.getValue()]);
        add.findViewById(R.id.recodeBtn).performClick();
        assertTrue(add.isFinishing()); // not refused as a later time
    }

    /** The neck's ruler flicked by a finger glides on once the finger lifts, through the frames it asks for. */
    @Test
    public void aFlickedNeckRulerGlidesOn() {
        AddDataActivity add = girthTab("girthflick@example.com");
        long user = new UserManager().getCurrentUser().serverId;
        View screen = add.getWindow().getDecorView();
        RecyclerView rows = add.findViewById(R.id.girth_record_Rv);
        View ruler = rows.getChildAt(0).findViewById(R.id.girth_rulerview);
        slideLeft(screen, ruler, 1);
        drawFrames(screen, ruler); // the move's frames, drawn before the finger lifts
        long t = SystemClock.uptimeMillis() + 20; // 10 ms after the move
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 540 - ReflectionHelpers.<Float>getField(ruler, "partitionWidth"), 30, 0));
        drawFrames(screen, ruler);
        ((View) rows.getParent()).findViewById(R.id.recodeBtn).performClick();
        // from 42 cm; the finger alone moved it one mark, to 42.5
        assertEquals(79.9f, GirthRepository.INSTANCE.getLatestGirth(user).getNeckValue(), 0.01f);
    }

    /** Draws the screen for each frame the ruler asks for, 16 ms apart, until it asks for none. */
    private static void drawFrames(View screen, View ruler) {
        Shadows.shadowOf(ruler).clearWasInvalidated();
        for (int frame = 0; frame < 100; frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (!Shadows.shadowOf(ruler).wasInvalidated()) return;
            Shadows.shadowOf(ruler).clearWasInvalidated();
            screen.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        }
    }

    /** After slideLeft by the given marks, the finger holds still (easing back 2 px) and lifts, too slowly for a fling; the frames of the ruler's settling are drawn. */
    private static void holdAndLift(View screen, View ruler, float marks) {
        float x = 540 - marks * ReflectionHelpers.<Float>getField(ruler, "partitionWidth") + 2;
        long t = SystemClock.uptimeMillis() + 2000;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 30, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 30, 0));
        screen.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        drawFrames(screen, ruler);
    }

    /** Signed in with weights in kg, manual entry opened on its weight tab, the screen laid out on a 1080x1920 phone. */
    private static AddDataActivity weightTab(String email) {
        StandIn.signIn(email);
        SpStore.getInstance().editPersistent().putInt("unit_weight", 1).commit(); // kg
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, AddDataActivity.Companion.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        return laidOut(add);
    }

    /** Signed in with lengths in cm, manual entry opened on its circumference tab, the screen laid out on a 1080x1920 phone. */
    private static AddDataActivity girthTab(String email) {
        StandIn.signIn(email);
        SpStore.getInstance().editPersistent().putString("unit_height", "cm").commit();
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, AddDataActivity.Companion.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        add.findViewById(R.id.addGirthTv).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return laidOut(add);
    }

    /** The screen measured and laid out on a 1080x1920 phone. */
    private static AddDataActivity laidOut(AddDataActivity add) {
        View screen = add.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return add;
    }

    /** A finger moves the ruler by the given number of marks to the left; the laid-out screen is drawn, and with it the ruler, which reports the value it shows. */
    private static void slideLeft(View screen, View ruler, float marks) {
        float mark = ReflectionHelpers.<Float>getField(ruler, "partitionWidth");
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 30, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 540 - marks * mark, 30, 0));
        screen.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }
}
