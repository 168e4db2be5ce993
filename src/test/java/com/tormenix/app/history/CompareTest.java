/*
 * Checks History's compare flow from start to finish. Records are seeded through TrendTest and
 * history is opened through HistoryTest. Two rows are then ticked and Compare is tapped, and the
 * intent it starts is replayed into the screen each case expects. Records on different days reach
 * CompareDataActivity, whose list shows both values, the change and the days between, and whose
 * share button exports the list as an image. Records on one day reach HistoryDataCompareActivity,
 * which lists them. A third test binds one row holder twice to check that a reused row hides the
 * change symbol.
 */
package com.tormenix.app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.history.view.NewHistoryActivity;
import com.tormenix.app.measure.model.CompareItemModel;
import com.tormenix.app.measure.view.activity.CompareDataActivity;
import com.tormenix.health.measure.view.activity.HistoryDataCompareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import compare.CompareTwoValueHolder;
import prefs.SpStore;

/** History's Compare: two records of different days side by side with their differences, else the records listed. */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {
    /** 9:00 on a day of March 2026. */
    private static long at(int day) {
        // Calendar.MARCH is 0-based in GregorianCalendar; the result is local time in
        // milliseconds.
        return new GregorianCalendar(2026, Calendar.MARCH, day, 9, 0).getTimeInMillis();
    }

    /**
     * Texts appear in depth-first tree order, so adjacent entries are adjacent views, which the
     * index-based checks below rely on.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : HistoryTest.find(root, TextView.class)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Records of 12 March 9:00 (71.5 kg, 20 %) and of day (70.2 kg, 19 %); history ticks them, then Compare. */
    private static <T extends Activity> T compare(String email, int day, long hour, Class<T> screen) {
        long user = HistoryTest.signIn(email);
        // Set before the records are made, so values and differences show in kilograms.
        SpStore.getInstance().appEditor().putInt("unit_weight", 1).commit(); // kg
        TrendTest.measure(user, 71.5f, 20f, at(12));
        // hour is in milliseconds, so 3_600_000 puts the second record at 10:00 on the same day.
        TrendTest.measure(user, 70.2f, 19f, at(day) + hour);
        NewHistoryActivity history = HistoryTest.open(user); // at the latest record's day
        HistoryTest.tapText(history.getWindow().getDecorView(), history.getString(R.string.choose_data));
        HistoryTest.tickRows(history);
        // When the second record is on another day, history shows that day, so the calendar's 12
        // is tapped to reach the first record and tick it too; on the same day one tickRows
        // already ticked both.
        if (day != 12) {
            HistoryTest.tapText(history.contentRc, "12");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            HistoryTest.tickRows(history);
        }
        HistoryTest.tapText(history.getWindow().getDecorView(), history.getString(R.string.MyDeviceViewController_compare));
        // Compare starts the next screen by intent, and building the expected class from that
        // intent is how it is reached.
        Intent next = Shadows.shadowOf(history).getNextStartedActivity();
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void twoDaysShowTheDifferences() {
        // 12 and 14 March are 2 days apart; weight 71.5 to 70.2 changes by 1.3, and body fat 20 to
        // 19 changes by 1.0.
        CompareDataActivity compare = compare("pia@example.com", 14, 0, CompareDataActivity.class);
        List<String> shown = texts(compare.mRecycleView);
        assertTrue(shown.toString(), shown.contains("2")); // days between
        // The percent sign is its own text, right after the 1.0 value.
        assertTrue(shown.toString(), shown.get(shown.indexOf("1.0") + 1).equals("%")); // body fat 20 -> 19
        assertTrue(shown.toString(), shown.contains("1.3kg")); // weight 71.5 -> 70.2
        int weight = shown.indexOf("71.5"); // the weight row: both values and the change, each with one unit
        assertEquals(shown.toString(), java.util.Arrays.asList("71.5", "kg", "70.2", "kg", "1.3", "kg"), shown.subList(weight, weight + 6));
        assertTrue(shown.toString(), shown.contains("2026-03-12") && shown.contains("2026-03-14"));
        // shared as one long image of the list
        compare.shareButton.performClick();
        // Share starts a chooser; its wrapped send intent carries the image as a content URI of
        // the app's file provider.
        Intent send = Shadows.shadowOf(compare).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tormenix.app.provider", image.getAuthority());
        // Stripping "/cache/" from the URI path gives the file name inside the cache directory;
        // the image must be as wide as the list.
        Bitmap png = BitmapFactory.decodeFile(new File(compare.getCacheDir(), image.getPath().substring("/cache/".length())).getPath());
        assertEquals(compare.mRecycleView.getWidth(), png.getWidth());
    }

    @Test
    public void sameDayListsTheRecords() {
        // The second record is one hour after the first on 12 March, so the same-day screen is
        // expected.
        HistoryDataCompareActivity compare = compare("quin@example.com", 12, 3_600_000L, HistoryDataCompareActivity.class);
        List<String> shown = texts(compare.contentRc);
        // Each record's date text starts with a space; exactly two such texts mean both records
        // are listed.
        assertEquals(shown.toString(), 2, shown.stream().filter(s -> s.startsWith(" 2026-03-12")).count());
        assertTrue(shown.toString(), shown.contains("70.2kg") && shown.contains("19.0%"));
        assertTrue(shown.toString(), shown.contains("71.5kg") && shown.contains("20.0%"));
    }

    /** A row reused for the compare's last row (no change symbol) after a "-" row keeps no symbol of it. */
    @Test
    public void aReusedRowDropsTheEarlierSymbol() {
        // The holder is created and bound directly, with no list, to act out reuse: one instance
        // gets a "-" row, then a row whose symbol is null.
        CompareTwoValueHolder row = new CompareTwoValueHolder(RuntimeEnvironment.getApplication());
        row.create(RuntimeEnvironment.getApplication());
        row.bind(new CompareItemModel("Weight", "kg", "kg", "70.2", "71.5", "-", "-1.3", "kg", 0, 0), 0);
        row.bind(new CompareItemModel("Body type", "", "", "Standard", "Standard", null, null, null, 0, 0), 1);
        assertEquals(View.GONE, row.ivItemValueSymbol.getVisibility());
    }
}
