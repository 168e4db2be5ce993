/*
 * Tests the popup menu behind the weight page's title-bar icon under Robolectric. menu() finds the
 * NewMeasureFragment in the main screen, clicks the icon and lays out the popup's list so its rows
 * exist. pick() clicks the row with a given label and reports which screen that started. Each test
 * signs in and sets main before calling them, and pick leaves its intent in opened for the share
 * test to launch.
 */
package com.tormenix.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.model.MeasuredDataModel;
import com.tormenix.app.measure.view.activity.AddDataActivity;
import com.tormenix.app.measure.view.activity.CompareDataActivity;
import com.tormenix.app.measure.view.activity.EightScaleMeasureActivity;
import com.tormenix.app.measure.view.activity.MelveDorActivity;
import com.tormenix.app.measure.view.view.BindDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.account.UserManager;
import app.measure.fragment.NewMeasureFragment;
import converter.MeasuredDataConverter;
import repository.MeasuredDataRepository;

/** The weight page's menu opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class MeasureMenuTest {
    /**
     * Set by each test before menu() or pick() runs; menu() reads its fragment tree and pick()
     * reads its strings and the activities it started.
     */
    private FragmentActivity main;
    /**
     * The intent the last pick() started, or null; the share test builds CompareDataActivity from
     * it so that screen gets the extras the menu put in.
     */
    private Intent opened;

    /** Opens the weight page's menu: its rows, laid out. */
    private RecyclerView menu() {
        // The list is a copy so it can grow while it is walked: each fragment that is not the page
        // adds its children at the end, making a breadth-first search that stops at the first
        // match. If no match exists, page stays null and the click below throws
        // NullPointerException.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        NewMeasureFragment page = null;
        for (int i = 0; i < all.size() && page == null; i++) {
            if (all.get(i) instanceof NewMeasureFragment) page = (NewMeasureFragment) all.get(i);
            else all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // The click shows the popup, and the shadow application's latest popup window is that one
        // only if nothing else opened a popup since.
        page.getTitleBar().getRightIv().performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Assumes the popup's content is a ViewGroup whose first child is the RecyclerView;
        // another layout fails this cast.
        RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) menu.getContentView()).getChildAt(0);
        // A RecyclerView creates its row views only during layout, so measuring it exactly at
        // 1000x1920 and laying it out is what gives getChildCount() rows to search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1920);
        return rows;
    }

    /**
     * Opens a fresh menu on each call and clicks the first row holding a TextView whose text
     * equals the label. It returns the started activity's class name, or null when no row matched
     * or the click started nothing.
     */
    private String pick(int label) {
        RecyclerView rows = menu();
        String text = main.getString(label);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // findText searches the row's whole subtree, so the label may sit at any depth; the
            // break keeps it to one click.
            if (UnknownDataTest.findText(row, text)) { row.performClick(); break; }
        }
        // getNextStartedActivity takes the intent off the shadow's queue, so each later pick() in
        // the same test sees only what its own click started.
        opened = Shadows.shadowOf((Activity) main).getNextStartedActivity();
        return opened == null ? null : opened.getComponent().getClassName();
    }

    @Test
    public void theMenuOpensManualEntryAndDeviceManagement() {
        StandIn.signIn("menu@example.com");
        // setup() takes the activity through create, start and resume, so the weight page and its
        // title bar exist before the menu is opened.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AddDataActivity.class.getName(), pick(R.string.detection_manually));
        // no scale bound yet: device management starts binding one
        assertEquals(BindDeviceActivity.class.getName(), pick(R.string.device_manage));
        // nothing measured yet: share is listed greyed out and opens nothing
        assertNull(pick(R.string.share));
    }

    @Test
    public void theMenuShowsItsItemNames() {
        StandIn.signIn("menu@example.com");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 0 is the first row menu() laid out; the casts assume the row is a ViewGroup with
        // its name TextView at index 1.
        TextView name = (TextView) ((ViewGroup) menu().getChildAt(0)).getChildAt(1); // a row: its icon, then its name
        assertEquals(main.getString(R.string.detection_manually), name.getText().toString());
        // A positive width shows the name got room in the layout instead of collapsing to zero,
        // which is measurable only because menu() laid the rows out.
        assertTrue(name.getWidth() > 0);
    }

    @Test
    public void shareShowsTheCurrentRecord() {
        StandIn.signIn("share@example.com");
        // The record is stored before the main screen is built and carries the signed-in user's
        // server id, so the weight page loads it as that user's.
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(UserManager.INSTANCE.getCurrentUser().serverId);
        md.setWeight(70.4f);
        md.setTimeStamp(System.currentTimeMillis());
        MeasuredDataRepository.INSTANCE.saveMeasuredData(new MeasuredDataConverter().toEntity(md));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page loads its record after setup returns; until it has one, share opens nothing, as
        // the first test shows.
        StandIn.until("the record on the weight page", () -> MeasureTest.weightPage(main).getRecord() != null);
        assertEquals(CompareDataActivity.class.getName(), pick(R.string.share));
        CompareDataActivity share = Robolectric.buildActivity(CompareDataActivity.class, opened).setup().get();
        // the header and the record's values
        assertTrue(share.mRecycleView.getAdapter().getItemCount() > 1);
        // each row shows its level, as the record's report does: the weight row (after the header)
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewGroup weight = (ViewGroup) share.mRecycleView.getChildAt(1);
        assertEquals(main.getString(R.string.weight), ((TextView) weight.getChildAt(0)).getText().toString());
        assertEquals("Seriously high", ((TextView) weight.getChildAt(2)).getText().toString()); // 70.4 kg at 170 cm
    }

    @Test
    public void theEightElectrodeTipsOpen() {
        StandIn.signIn("menu@example.com");
        // Only checks that both screens start from their own newIntent without throwing; nothing
        // is asserted.
        Robolectric.buildActivity(MelveDorActivity.class, MelveDorActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup();
        Robolectric.buildActivity(EightScaleMeasureActivity.class, EightScaleMeasureActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup();
    }
}
