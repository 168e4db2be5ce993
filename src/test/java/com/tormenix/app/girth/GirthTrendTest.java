/*
 * Drives the Trend tab's girth page and its history under Robolectric, against the server store
 * reached through StandIn. The first test puts two girth records on the server and starts
 * MainActivity so they sync into GirthRepository. It then charts the waist and deletes the older
 * record from history, checking both the repository and the server table. The second test opens
 * the page with no records and checks that the chart appears once a neck girth is saved. Tests
 * reach the page only through girthPage, which adds the Trend fragment and taps the girth tab;
 * only then does the chart child fragment exist.
 */
package com.tormenix.app.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.history.view.NewHistoryActivity;
import com.tormenix.app.main.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import alrorio.AlroRioFragment;
import girthchart.GirthChartFragment;
import prefs.SpStore;
import repository.GirthRepository;
import trend.TrendFragment;

/** The Trend tab's girth page charts the girth records (measured elsewhere, synced at start); its history lists and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class GirthTrendTest {
    /**
     * Runs after each test, so the GirthScreens state the tests set, such as the screen field the
     * first test fills, is handed to close whether the test passed or failed.
     */
    @After
    public void closeMainScreen() {
        GirthScreens.close();
    }

    /** A girth record on the server, as another phone uploaded it. */
    private static JsonObject serverGirth(long user, float waist, long seconds) {
        // Uses the column names the sync reads, with the timestamp in seconds and waist unit code
        // 0.
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user);
        row.addProperty("time_stamp", seconds);
        row.addProperty("time_zone", "+00:00");
        row.addProperty("waist_value", waist);
        row.addProperty("waist_unit", 0);
        // Copies the account id from the user's own row in the users table, looked up with the
        // user id as text, so the record belongs to that user's account.
        row.add("account_id", StandIn.server().store.table("users").get(String.valueOf(user)).get("account_id"));
        row.addProperty("updated_at", System.currentTimeMillis());
        StandIn.server().store.insert("girths", row);
        // insert writes the new row's id into the same object; it is copied into girth_id so the
        // record also carries its server key under that name.
        row.addProperty("girth_id", row.get("id").getAsLong());
        return row;
    }

    /** The Trend tab of the user in the host, turned to its girth page. */
    private static GirthChartFragment girthPage(FragmentActivity host, long user) {
        // commitNow attaches the Trend fragment synchronously, so the girth tab's view exists for
        // the click on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TrendFragment.Companion.newInstance(false, user)).commitNow();
        host.findViewById(R.id.circumference_tv).performClick();
        // Idling the main looper lets the tab switch run its posted work; after that the girth
        // chart is a child fragment of the Trend fragment and can be found by tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the Trend fragment just added to this freshly built host.
        return (GirthChartFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("GirthChartFragment");
    }

    /**
     * Collects the CheckBoxes of the tree depth first in child order, root included, so index 0 is
     * the first box in the list.
     */
    private static List<View> boxes(View v) {
        List<View> out = new ArrayList<>();
        if (v instanceof CheckBox) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(boxes(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void recordsAreChartedListedAndDeleted() {
        StandIn.signIn("trend@example.com");
        // The label check further down expects cm, which this preference sets before any screen
        // reads it.
        SpStore.getInstance().editPersistent().putString("unit_height", "cm").commit();
        long user = GirthScreens.user();
        // two days of one month (the chart keeps a day's last record, history shows a month)
        long day = new GregorianCalendar(2025, Calendar.MARCH, 10, 12, 0).getTimeInMillis() / 1000;
        // day is 10 March 2025 at 12:00 local time in seconds; adding 24 * 3600 = 86400 seconds
        // puts the 78.5 record at the same hour on the 11th.
        JsonObject older = serverGirth(user, 80f, day);
        serverGirth(user, 78.5f, day + 24 * 3600);
        // Building MainActivity starts the sync that pulls both server rows into GirthRepository;
        // the wait below holds until both are there.
        GirthScreens.screen = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.until("the girths are synced", () -> GirthRepository.INSTANCE.getGirths(user).size() == 2);

        // the Trend tab's girth page, on the waist
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GirthChartFragment girths = girthPage(host, user);
        RecyclerView types = girths.indexRlv;
        // Measuring and laying out the type list 3000 wide and 200 tall gives it room to bind its
        // items, so the Waist label can be found.
        types.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 3000, 200);
        // The label itself may take no clicks, so the loop climbs parents to the first view that
        // has a click listener.
        View waist = GirthScreens.find(types, "Waist");
        while (!waist.hasOnClickListeners()) waist = (View) waist.getParent();
        waist.performClick();
        // One entry per day, oldest first: index 0 is the 80 of 10 March and index 1 is the 78.5
        // of 11 March.
        StandIn.until("the waist is charted", () -> girths.getEntries().size() == 2);
        assertEquals(80f, girths.getEntries().get(0).getY(), 0.01f);
        assertEquals(78.5f, girths.getEntries().get(1).getY(), 0.01f);
        // the week chart's point labels, in the girth's unit
        assertEquals("78.5cm", girths.mChart.getData().getDataSets().get(0).getValueFormatter().getFormattedValue(78.5f, null, 1, null));

        // its history: choose the record, delete it
        host.findViewById(R.id.rightImage).performClick();
        // The intent the page started is replayed into a NewHistoryActivity so its list can be
        // driven.
        NewHistoryActivity history = Robolectric.buildActivity(NewHistoryActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // the calendar, then the records of the day chosen on the chart (its first point's)
        assertEquals(1 + 1, history.contentRc.getAdapter().getItemCount());
        // Choose mode must be on first; otherwise ticking a box selects nothing.
        GirthScreens.find(history.getWindow().getDecorView(), history.getString(R.string.choose_data)).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The only record row is that of 10 March, the older record, so its box is index 0.
        boxes(history.contentRc).get(0).performClick();
        history.deleteIcon.performClick();
        // Deleting asks twice; each round taps sure on the latest dialog, so the second round
        // answers the second dialog.
        for (int i = 0; i < 2; i++) {
            Dialog confirm = ShadowDialog.getLatestDialog();
            GirthScreens.tap(confirm, history.getString(R.string.sure));
        }
        // Waits for both sides at once: one record left in the repository, and the older row gone
        // from the server's girths table.
        StandIn.until("deleted here and on the server", () -> GirthRepository.INSTANCE.getGirths(user).size() == 1
                && StandIn.server().store.table("girths").get(older.get("id").getAsString()) == null);
        assertEquals(78.5f, GirthRepository.INSTANCE.getGirths(user).get(0).getWaistValue(), 0.01f);
        assertNull(GirthRepository.INSTANCE.getGirthAt(user, older.get("time_stamp").getAsLong()));
    }

    /** The page opened before any record shows the chart of the first one measured. */
    @Test
    public void theFirstRecordIsChartedOnThePageOpenedEmpty() {
        // The chart page is opened before anything is recorded, so its chart area starts hidden.
        AlroRioFragment page = GirthScreens.open("first@example.com");
        long user = GirthScreens.user();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GirthChartFragment girths = girthPage(host, user);
        assertEquals(View.GONE, girths.mChartRl.getVisibility());

        // The first record is measured and saved on the measuring page while the chart page stays
        // open; the chart page must pick it up without being reopened.
        GirthScreens.measure(page, "Neck", 0, 10);
        page.mRecodeBtn.performClick();
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "Save");
        StandIn.until("the record is charted", () -> girths.getEntries().size() == 1);
        assertEquals(View.VISIBLE, girths.mChartRl.getVisibility());
    }
}
