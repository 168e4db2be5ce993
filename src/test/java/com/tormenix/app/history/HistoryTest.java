/*
 * Drives the history screen opened from the Trend tab, and holds the open, sign-in, row-ticking
 * and view-search helpers that the other history tests call. open starts history through the Trend
 * tab's button and dismisses the mask a first visit shows, so callers get a ready screen. Ticking
 * rows selects them only after choose mode is on. The tests cover deleting selected records both
 * on the server and in MeasuredDataRepository, and keeping them when the server refuses. They also
 * cover sharing a month's records as CSV, the mask showing once, a record picked for the measure
 * page, the previous day's comparison record, and girth history.
 */
package com.tormenix.app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.history.view.NewHistoryActivity;
import com.tormenix.app.main.view.activity.MaskNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.account.UserManager;
import com.tormenix.app.measure.model.MeasuredDataModel;
import prefs.SpStore;
import girth.GirthRecord;
import repository.GirthRepository;
import repository.MeasuredDataRepository;
import server.HistoryEndpoints;
import server.StandInServer;

/** History, opened from the Trend tab: the month calendar and the day's records; select, delete, export. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /** The Trend tab's history button; the first visit shows the mask. */
    static NewHistoryActivity open(long user) {
        // trendTab gives the activity hosting the Trend tab; its history button starts
        // NewHistoryActivity, which is built from that started intent.
        FragmentActivity host = TrendTest.trendTab(user);
        host.findViewById(R.id.rightImage).performClick();
        NewHistoryActivity history = Robolectric.buildActivity(NewHistoryActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // On a first visit history starts the mask screen at once; tapping its root closes it, as
        // the isFinishing check confirms.
        Intent mask = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(MaskNewActivity.class.getName(), mask.getComponent().getClassName());
        MaskNewActivity maskScreen = Robolectric.buildActivity(MaskNewActivity.class, mask).setup().get();
        maskScreen.rootView.performClick();
        assertTrue(maskScreen.isFinishing());
        return history;
    }

    public static long signIn(String email) {
        StandIn.signIn(email);
        // serverId is the id the tests pass to the repositories and match against server rows.
        return UserManager.INSTANCE.getCurrentUser().serverId;
    }

    /** Choose mode, then ticks every record of the day. */
    private static void selectAll(NewHistoryActivity history) {
        tapText(history.getWindow().getDecorView(), history.getString(R.string.choose_data));
        tickRows(history);
    }

    /** Ticks each record row of the day, scrolled into view, then shows the calendar again. */
    static void tickRows(NewHistoryActivity history) {
        // Position 0 is the calendar, so rows start at 1; each row is scrolled to and the looper
        // idled so its holder is bound, since findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        for (int i = 1; i < history.contentRc.getAdapter().getItemCount(); i++) {
            history.contentRc.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            find(history.contentRc.findViewHolderForAdapterPosition(i).itemView, CheckBox.class).get(0).performClick();
        }
        // Scrolling back to 0 brings the calendar into view again, so later taps on its day cells
        // find them.
        history.contentRc.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first, root included, and returns every view that is an instance of type, in
     * child order.
     */
    static List<View> find(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    static View withText(View root, String text) {
        // contentEquals compares characters with whatever CharSequence the TextView holds, so
        // styled text matches; the first match in tree order wins.
        for (View v : find(root, TextView.class)) if (text.contentEquals(((TextView) v).getText())) return v;
        throw new AssertionError("no view with text " + text);
    }

    static void tapText(View root, String text) {
        withText(root, text).performClick();
    }

    private static void confirm(Activity activity) {
        // The delete flow shows two dialogs, so callers call this once per dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapText(dialog.getWindow().getDecorView(), activity.getString(R.string.sure));
    }

    @Test
    public void selectedRecordsAreDeletedOnTheServerAndFromTheRepository() {
        long user = signIn("hana@example.com");
        long now = System.currentTimeMillis();
        // The two server records are one second apart and are synced into the repository, so
        // history lists both under today.
        JsonObject first = SyncTest.serverRecord(user, 71.5f, 20f, now - 1000);
        SyncTest.synced(user, first, SyncTest.serverRecord(user, 70.2f, 19f, now));
        NewHistoryActivity history = open(user);
        assertEquals(1 + 2, history.contentRc.getAdapter().getItemCount()); // the calendar, then the day's records
        // the newest row lists its values, its weight (70.2 kg) in the user's unit (lb)
        StandIn.until("a row shows its weight", () -> find(history.contentRc, TextView.class).stream().anyMatch(v -> "154.8lb".contentEquals(((TextView) v).getText())));
        // the month grid: blank cells for the previous month's days of its first week, then the month's days
        RecyclerView grid = (RecyclerView) find(history.contentRc.getChildAt(0), RecyclerView.class).get(0);
        // The grid starts weeks on Sunday: DAY_OF_WEEK runs from 1 (Sunday) to 7, so a month
        // starting on Wednesday (4) has 3 blank cells before day 1, giving 34 cells for a 31-day
        // month.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int blanks = month.get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(blanks + month.getActualMaximum(Calendar.DAY_OF_MONTH), grid.getAdapter().getItemCount());
        assertEquals("1", ((TextView) grid.getLayoutManager().findViewByPosition(blanks)).getText().toString());
        CheckBox box = (CheckBox) find(history.contentRc, CheckBox.class).get(0);
        box.performClick(); // outside choose mode a tick only hints
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The hint tap selects nothing, shows the choose-mode toast and leaves the box unticked.
        assertTrue(history.getSelectedItems().isEmpty());
        assertEquals(history.getString(R.string.please_open_chose_mode), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(((CheckBox) find(history.contentRc, CheckBox.class).get(0)).isChecked());
        selectAll(history);
        assertEquals(2, history.getSelectedItems().size());
        // Once records are selected, the bottom bar with the delete and share icons appears.
        assertEquals(View.VISIBLE, history.bottomLy.getVisibility());
        history.deleteIcon.performClick();
        confirm(history);
        confirm(history);
        // Waits until the repository is empty; the first record's row must then be gone from the
        // server's measurements table.
        StandIn.until("records deleted", () -> MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).isEmpty());
        assertNull(StandIn.server().store.table("measurements").get(first.get("id").getAsString()));
        // After the reload only the calendar item remains.
        StandIn.until("list reloaded", () -> history.contentRc.getAdapter().getItemCount() == 1);
    }

    @Test
    public void recordsTheServerRefusesToDeleteStayInTheRepository() throws InterruptedException {
        long user = signIn("hugo@example.com");
        long now = System.currentTimeMillis();
        SyncTest.synced(user, SyncTest.serverRecord(user, 71.5f, 20f, now - 1000), SyncTest.serverRecord(user, 70.2f, 19f, now));
        NewHistoryActivity history = open(user);
        java.util.concurrent.atomic.AtomicBoolean refused = new java.util.concurrent.atomic.AtomicBoolean();
        // Replaces the delete handler with one that sets the flag and fails; the finally block
        // registers HistoryEndpoints again so later tests get the normal handlers.
        StandIn.server().on("measurements/delete_histories.json", req -> {
            refused.set(true);
            throw new StandInServer.Fail(50000, "server busy");
        });
        try {
            selectAll(history);
            history.deleteIcon.performClick();
            confirm(history);
            confirm(history);
            StandIn.until("the server refused", refused::get);
            Thread.sleep(500); // the reply reaches the repository
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } finally {
            new HistoryEndpoints().register(StandIn.server());
        }
        // Both records remain in the repository, and both of the user's rows remain on the server.
        assertEquals(2, MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).size());
        assertEquals(2, StandIn.server().store.table("measurements").values().stream().filter(r -> r.get("userId").getAsLong() == user).count());
    }

    @Test
    public void selectedRecordsAreSharedAsCsv() throws java.io.IOException {
        long user = signIn("ivan@example.com");
        long now = System.currentTimeMillis();
        TrendTest.measure(user, 71.5f, 20f, now - 1000);
        TrendTest.measure(user, 70.2f, 19f, now);
        NewHistoryActivity history = open(user);
        // choose mode, then the title's filter: the records of the month shown
        tapText(history.getWindow().getDecorView(), history.getString(R.string.choose_data));
        // The title's right icon opens a filter popup; the current-month text's parent is the
        // clickable row.
        history.getTitleBar().getRightIv().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) withText(filter, history.getString(R.string.chose_current_data)).getParent()).performClick();
        assertEquals(2, history.getSelectedItems().size());
        history.shareIcon.performClick();
        Intent[] shared = {null};
        // getNextStartedActivity removes the intent it returns, so the array keeps what the
        // polling lambda read.
        StandIn.until("share chooser", () -> (shared[0] = Shadows.shadowOf(history).getNextStartedActivity()) != null);
        Intent send = shared[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tormenix.app.provider", uri.getAuthority());
        // the provider's "cache" path is the cache directory
        List<String> lines = Files.readAllLines(new File(history.getCacheDir(), uri.getPath().substring("/cache/".length())).toPath());
        assertEquals(3, lines.size()); // the header, then the newest record first
        assertTrue(lines.get(1), lines.get(1).contains(",70.2,"));
        assertTrue(lines.get(2), lines.get(2).contains(",71.5,"));
    }

    @Test
    public void theMaskShowsOnceAndARecordPickedForTheMeasurePageIsKept() {
        long user = signIn("ivy@example.com");
        long at = System.currentTimeMillis() - 60_000;
        TrendTest.measure(user, 70.4f, 28f, at);
        // The first open shows and dismisses the mask; the second visit below must start nothing.
        open(user).finish();
        FragmentActivity host = TrendTest.trendTab(user);
        host.findViewById(R.id.rightImage).performClick();
        NewHistoryActivity again = Robolectric.buildActivity(NewHistoryActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        assertNull(Shadows.shadowOf(again).getNextStartedActivity()); // no mask the second time

        // The month's only record is passed as both records of the intent that picks a record for
        // the measure page.
        MeasuredDataModel md = MeasuredDataRepository.INSTANCE.getMonthlyMeasuredData(user, new java.util.Date(at)).get(0);
        NewHistoryActivity pick = Robolectric.buildActivity(NewHistoryActivity.class,
                NewHistoryActivity.Companion.createIntentFromMeasure(again, md, md, user)).setup().get();
        // In this mode, ticking the row picks the record: the screen finishes, and the record's
        // timestamp in milliseconds is stored under a key ending in the user id.
        tickRows(pick);
        assertTrue(pick.isFinishing());
        assertEquals(at, SpStore.getInstance().getLong("key_measure_fragment_vs_timestamp_" + user, 0L, true));
    }

    @Test
    public void withNoRecordPickedTheMeasurePageComparesWithThePreviousDaysLastRecord() {
        long user = signIn("pia@example.com");
        long now = System.currentTimeMillis();
        // Records 3 days ago, yesterday and now: for today the comparison is yesterday's 71, not
        // the older 72 or today's 70.
        TrendTest.measure(user, 72f, 22f, now - 3 * 86_400_000L);
        TrendTest.measure(user, 71f, 21f, now - 86_400_000L);
        TrendTest.measure(user, 70f, 20f, now);
        assertEquals(71f, MeasuredDataRepository.INSTANCE.getMeasurementForDate(user, new java.util.Date(now), 0L).getWeight(), 0.01f);
    }

    @Test
    public void theGirthPageOpensGirthHistoryWithoutTheMask() {
        long user = signIn("gia@example.com");
        GirthRecord girth = new GirthRecord();
        girth.setUserId(user);
        girth.setTimeStamp(System.currentTimeMillis() / 1000); // girths are stored in seconds
        girth.setStatusType(0);
        girth.setWaistValue(80f);
        // Saved straight into GirthRepository; no server is involved.
        GirthRepository.INSTANCE.saveGirth(girth);
        FragmentActivity host = TrendTest.trendTab(user);
        // Switching to the girth page makes the history button open girth history.
        host.findViewById(R.id.circumference_tv).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.rightImage).performClick();
        NewHistoryActivity history = Robolectric.buildActivity(NewHistoryActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(history.isGirth());
        // No mask is started for girth history, even on this user's first visit.
        assertNull(Shadows.shadowOf(history).getNextStartedActivity());
        assertEquals(1 + 1, history.contentRc.getAdapter().getItemCount()); // the calendar, then the girth record
    }
}
