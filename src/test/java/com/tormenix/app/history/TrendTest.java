/*
 * Drives the Trend tab's weight chart with measurements saved straight into the repository.
 * trendTab hosts a TrendFragment in a bare FragmentActivity, and weightPage finds its child
 * WeightChartFragment by the tag "WeightFragment". tap draws the chart once, so its content rect
 * is laid out, and then sends a down and up touch at a fraction of that rect. The tests check the
 * chart's points, its labels and marker, the year view, the choice of metric and of day part, and
 * the history screen that a tap on the marker opens.
 */
package com.tormenix.app.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChartWithClick;
import com.github.mikephil.charting.data.Entry;
import com.tormenix.app.R;
import com.tormenix.app.history.view.NewHistoryActivity;
import com.tormenix.app.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import chart.WeightChartFragment;
import converter.MeasuredDataConverter;
import prefs.SpStore;
import repository.MeasuredDataRepository;
import trend.TrendFragment;
import utils.LocaleUtils;

/** The Trend tab's weight page charts the stored measurements; a tap on a point shows its marker. */
@RunWith(RobolectricTestRunner.class)
public class TrendTest {

    static void measure(long userId, float weight, float bodyfat, long time) {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(userId);
        md.setWeight(weight);
        md.setBodyfat(bodyfat);
        md.setBirthday(new java.util.Date(631152000000L));
        md.setTimeStamp(time);
        // Saves straight to the repository, so the chart reads the records without any network or
        // sync step.
        MeasuredDataRepository.INSTANCE.saveMeasuredData(new MeasuredDataConverter().toEntity(md));
    }

    /** The Trend tab (the fragment the main screen shows) of the user. */
    static FragmentActivity trendTab(long user) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TrendFragment.Companion.newInstance(false, user)).commitNow();
        // Idling the main looper runs the work the fragment posted while starting, so the chart
        // holds its data before the test reads it.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return host;
    }

    private static WeightChartFragment weightPage(FragmentActivity host) {
        return (WeightChartFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("WeightFragment");
    }

    static void tap(LineChartWithClick chart, float fx, float fy) {
        // Drawing onto an off-screen bitmap makes the chart compute its content rect; before any
        // draw the touch position below would not map onto the plotted area.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF c = chart.getViewPortHandler().getContentRect();
        // fx and fy are fractions of the content rect: fx 0.25 lands a quarter of the way across,
        // and fy 0 lands on the rect's top edge.
        float x = c.left + fx * c.width(), y = c.top + fy * c.height();
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 50 ms after the down, at the same spot, is read as a tap and not as a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void weightPageChartsTheRecordsAndTheTappedPointShowsItsValue() {
        long user = HistoryTest.signIn("tara@example.com");
        long now = System.currentTimeMillis();
        // One day earlier, so the two records fall on different days and give two points.
        measure(user, 71.5f, 20f, now - 86_400_000L);
        measure(user, 70.2f, 19f, now);
        FragmentActivity host = trendTab(user);
        LineChartWithClick chart = weightPage(host).chart;
        assertEquals(2, chart.getData().getDataSets().get(0).getEntries().size());
        Entry first = chart.getData().getDataSets().get(0).getEntries().get(0);
        // the point's label: converted to pounds once
        assertEquals("157.6lb", chart.getData().getDataSets().get(0).getValueFormatter().getFormattedValue(first.getY(), first, 0, null));
        // The records are the chart's only two points, so a quarter of the way across sits nearest
        // the earlier one, 71.5 kg.
        tap(chart, 0.25f, 0.5f);
        TextView value = chart.getMarker().findViewById(R.id.chart_data_value);
        // 71.5 kg in the default unit, pounds
        assertEquals("157.6lb", value.getText().toString());
        // the marker is drawn at the chart's top, over the point: a tap on it opens that day's history
        tap(chart, 0.25f, 0f);
        // The history screen opens for the day of the tapped point, the earlier record's day.
        Intent history = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(NewHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(LocaleUtils.dateToString(new Date(now - 86_400_000L)), history.getStringExtra("key_date_string"));
    }

    /** Values of the chart's points. */
    private static List<Float> points(LineChartWithClick chart) {
        List<Float> out = new ArrayList<>();
        for (Entry e : chart.getData().getDataSets().get(0).getEntries()) out.add(e.getY());
        return out;
    }

    @Test
    public void yearShowsEachMonthsLastRecordAMetricItsValuesAndADayPartItsRecords() {
        long user = HistoryTest.signIn("uli@example.com");
        // Switching to kilograms keeps the expected values equal to the stored ones, with no unit
        // conversion.
        SpStore.getInstance().appEditor().putInt("unit_weight", 1).commit(); // kg
        measure(user, 72f, 22f, new GregorianCalendar(2026, Calendar.MARCH, 2, 9, 0).getTimeInMillis());
        measure(user, 71f, 21f, new GregorianCalendar(2026, Calendar.MARCH, 20, 9, 0).getTimeInMillis());
        measure(user, 70f, 20f, new GregorianCalendar(2026, Calendar.APRIL, 5, 9, 0).getTimeInMillis());
        FragmentActivity host = trendTab(user);
        WeightChartFragment page = weightPage(host);
        // In the default view each record has its own day, so all three show.
        assertEquals(List.of(72f, 71f, 70f), points(page.chart)); // a point a day
        page.yearTv.performClick();
        // In the year view March keeps its later record, 71 from the 20th over 72 from the 2nd,
        // and April keeps 70.
        assertEquals(List.of(71f, 70f), points(page.chart)); // a point a month
        // Lets the metric list finish its layout before one of its rows is found by text and
        // clicked.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((View) HistoryTest.withText(page.indexRlv, host.getString(R.string.bodyfat)).getParent()).performClick();
        // Body fat uses the same per-month choice: 21 for March and 20 for April.
        assertEquals(List.of(21f, 20f), points(page.chart));
        page.dayPartTv.performClick();
        // Item 1 is the afternoon; since no record falls in it, the chart shows its empty state.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // afternoon
        assertEquals(View.VISIBLE, page.emptyRl.getVisibility()); // all were measured at 9:00
    }

    @Test
    public void aMetricAskedForByTheMeasurePageIsCharted() {
        long user = HistoryTest.signIn("vic@example.com");
        long now = System.currentTimeMillis();
        measure(user, 71f, 21f, now - 86_400_000L);
        measure(user, 70f, 20f, now);
        FragmentActivity host = trendTab(user);
        ((TrendFragment) host.getSupportFragmentManager().getFragments().get(0)).showChart(R.string.bodyfat);
        // showChart is the path the measure page takes; the chart then shows body fat values, 21
        // and 20, instead of weight.
        assertEquals(List.of(21f, 20f), points(weightPage(host).chart));
    }
}
