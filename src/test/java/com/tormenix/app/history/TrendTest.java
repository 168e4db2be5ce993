package com.tormenix.app.history;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChartWithClick;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.account.UserManager;
import chart.WeightChartFragment;
import converter.MeasuredDataConverter;
import repository.MeasuredDataRepository;
import trend.TrendFragment;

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
        MeasuredDataRepository.INSTANCE.saveMeasuredData(new MeasuredDataConverter().toEntity(md));
    }

    static void tap(LineChartWithClick chart, float fx, float fy) {
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF c = chart.getViewPortHandler().getContentRect();
        float x = c.left + fx * c.width(), y = c.top + fy * c.height();
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void weightPageChartsTheRecordsAndTheTappedPointShowsItsValue() {
        StandIn.signIn("tara@example.com");
        long user = UserManager.INSTANCE.getCurrentUser().serverId;
        long now = System.currentTimeMillis();
        measure(user, 71.5f, 20f, now - 86_400_000L);
        measure(user, 70.2f, 19f, now);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TrendFragment.Companion.newInstance(false, user)).commitNow();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        WeightChartFragment page = (WeightChartFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("WeightFragment");
        LineChartWithClick chart = page.chart;
        assertEquals(2, chart.getData().getDataSets().get(0).getEntries().size());
        tap(chart, 0.25f, 0.5f);
        TextView value = chart.getMarker().findViewById(R.id.chart_data_value);
        // 71.5 kg in the default unit, pounds
        assertEquals("157.6lb", value.getText().toString());
    }
}
