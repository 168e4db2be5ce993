/*
 * Drives the Measure tab's girth page through GirthScreens. Record-sheet rulers move by whole
 * units from their 70 cm start, and each record is saved with the page's record button and the
 * Save dialog. The tests then check the local GirthRepository, the tables behind StandIn.server()
 * and the page's dialogs and toasts. Saving and uploading finish after the taps that start them,
 * so checks wait with StandIn.until.
 */
package com.tormenix.app.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.girth.model.OnGirthModel;
import com.tormenix.app.measure.widget.picker.PickTimeView;
import com.tormenix.app.system.view.widget.GirthValueRulerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import alrorio.AlroRioFragment;
import repository.GirthRepository;

/** Girths entered by hand on the Measure tab's girth page: saved, uploaded, the waist-hip ratio shown; a custom girth; an empty value and a later time refused. */
@RunWith(RobolectricTestRunner.class)
public class GirthByHandTest {
    /**
     * GirthScreens.open keeps the activity controller in a static field, and closing it here stops
     * the page's scan and tape link before the next test.
     */
    @After
    public void closeMainScreen() {
        GirthScreens.close();
    }

    @Test
    public void waistAndHipAreSavedUploadedAndGiveTheRatio() {
        AlroRioFragment page = GirthScreens.open("hand@example.com");
        long user = GirthScreens.user();
        GirthScreens.measure(page, "Waist", 0, 10); // the ruler starts at the item's default, 70 cm
        // Hip starts at 70 cm too, so 28 units give 98 cm, and waist 80 over hip 98 is the ratio
        // checked below.
        GirthScreens.measure(page, "Hip", 0, 28);
        page.mRecodeBtn.performClick();
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "Save");

        // One stored record alone may still be waiting to upload, so the status list must also be
        // empty before the server row is read.
        StandIn.until("the record is uploaded", () -> GirthRepository.INSTANCE.getGirthsByStatus(user).isEmpty()
                && GirthRepository.INSTANCE.getGirths(user).size() == 1);
        OnGirthModel record = GirthRepository.INSTANCE.getGirths(user).get(0);
        assertEquals(80f, record.getWaistValue(), 0.01f);
        assertEquals(98f, record.getHipValue(), 0.01f);
        assertEquals(0.82f, record.getWhrValue(), 0.001f); // 0.816, to two decimals
        // The server keys its girths table by the record's id as a string, so finding this row
        // ties the upload to this record.
        JsonObject row = StandIn.server().store.table("girths").get(String.valueOf(record.getGirthId()));
        assertEquals(80f, row.get("waist_value").getAsFloat(), 0.01f);
        assertEquals(0.82f, row.get("whr_value").getAsFloat(), 0.001f);

        // After Save, the latest dialog is the summary that counts the saved items: waist and hip
        // make two.
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(GirthScreens.find(saved.getWindow().getDecorView(), "2 circumference records were saved") != null);
        GirthScreens.tap(saved, "OK");
        // the ratio's row shows it and opens its explanation
        GirthScreens.row(page, "Waist-to-hip ratio", 0).findViewById(R.id.girthOtherRly).performClick();
        Dialog whr = ShadowDialog.getLatestDialog();
        assertEquals("0.82", ((TextView) whr.findViewById(R.id.whrValueTv)).getText().toString());
    }

    @Test
    public void theWeightTabBringsTheWeightPageBack() {
        AlroRioFragment page = GirthScreens.open("tabs@example.com");
        GirthScreens.screen.get().findViewById(R.id.weight_tv).performClick();
        // Tapping the weight tab hides the girth fragment, so the wait ends when isHidden turns
        // true.
        StandIn.until("the weight page", page::isHidden);
    }

    @Test
    public void aCustomGirthIsAddedAndSent() {
        AlroRioFragment page = GirthScreens.open("custom@example.com");
        long user = GirthScreens.user();
        RecyclerView rows = GirthScreens.rows(page);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.girthOtherRly).performClick(); // the list's last row adds one
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.customGirthEdt)).setText("Wrist");
        // The user's custom field comes back as JSON text, so String.valueOf keeps its quotes
        // until replace strips them. A missing field reads as null and keeps the wait going.
        name.findViewById(R.id.sureBtn).performClick();
        StandIn.until("the name is sent", () -> "Wrist;;;;;".equals(
                String.valueOf(StandIn.server().store.table("users").get(String.valueOf(user)).get("custom")).replace("\"", "")));
        // the page lists it, measured like the other items
        GirthScreens.measure(page, "Wrist", 0, -55);
        page.mRecodeBtn.performClick();
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "Save");
        StandIn.until("saved", () -> GirthRepository.INSTANCE.getGirths(user).size() == 1);
        List<OnGirthModel> girths = GirthRepository.INSTANCE.getGirths(user);
        assertEquals("Wrist", girths.get(0).getCustom());
        assertEquals(15f, girths.get(0).getCustomValue(), 0.01f);
        assertTrue(girths.get(0).getWaistValue() == 0f);
    }

    @Test
    public void anEmptyValueOrALaterTimeGetsTheAppsMessage() {
        AlroRioFragment page = GirthScreens.open("empty@example.com");
        GirthScreens.measure(page, "Waist", 0, -70); // the ruler down to 0 cm
        // The only measured item is at 0 cm, so the record button is expected to toast instead of
        // saving.
        page.mRecodeBtn.performClick();
        assertTrue(GirthScreens.toasted("Record a circumference"));

        // a measuring time after now (the sheet's time panel, from 08:00 of today its hour and minute turned to 23:59;
        // the day wheel goes no further than today)
        Dialog sheet = GirthScreens.start(page, "Hip", 0);
        sheet.findViewById(R.id.girth_record_time_Rly).performClick();
        PickTimeView time = sheet.findViewById(R.id.date_picker);
        // Fifteen steps take the hour from 8 to 23. One step back takes the minute from 00 to 59,
        // as the wheel wraps.
        for (int i = 0; i < 15; i++) turn(time, "secondPicker", 1);
        turn(time, "thirdPicker", -1);
        sheet.findViewById(R.id.girth_record_time_comfirm).performClick();
        // The refused time keeps the panel visible, so another time can be picked.
        assertTrue(GirthScreens.toasted("The measurement time is not valid"));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.girth_record_time_Lly).getVisibility());
    }

    /** Turns a wheel of the time picker by one step, as a finger does. */
    private static void turn(PickTimeView time, String wheel, int step) {
        NumberPicker picker = ReflectionHelpers.getField(time, wheel);
        // With true as its second argument, setValueInternal also notifies the picker's
        // value-change listener, which setValue would not.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, picker.getValue() + step), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** The record sheet's ruler moved by a finger: drawn with the sheet, it gives the value it shows. */
    @Test
    public void theSheetsRulerDrawnWithTheSheetGivesItsValue() {
        AlroRioFragment page = GirthScreens.open("sheet@example.com");
        long user = GirthScreens.user();
        Dialog sheet = GirthScreens.start(page, "Waist", 0);
        View window = sheet.getWindow().getDecorView();
        // The window is measured 1080 px wide and at most 1920 high, so the ruler has its real
        // width before any touch.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        GirthValueRulerView ruler = sheet.findViewById(R.id.girth_rulerview);
        // partitionWidth is one unit's width in pixels, so a finger moving 10 of them to the left
        // adds 10 cm.
        float unit = ReflectionHelpers.<Float>getField(ruler, "partitionWidth");
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 100, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 540 - 10 * unit, 100, 0));
        // Drawing the window between the move and the lift lets the ruler work out the value under
        // its centre line.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // The lift comes two seconds later at the same point, so no fling moves the ruler further.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 540 - 10 * unit, 100, 0));
        sheet.findViewById(R.id.girth_record_comfirm).performClick();
        page.mRecodeBtn.performClick();
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "Save");
        StandIn.until("the record is saved", () -> GirthRepository.INSTANCE.getGirths(user).size() == 1);
        assertEquals(80f, GirthRepository.INSTANCE.getGirths(user).get(0).getWaistValue(), 0.01f); // from 70 cm
    }
}
