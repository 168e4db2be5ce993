package com.tormenix.app.girth;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.system.view.widget.GirthValueRulerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import alrorio.AlroRioFragment;
import app.account.UserManager;
import prefs.SpStore;

/** The girth tests' steps on the app's screens: the Measure tab's girth page, its rows and its record sheet. */
final class GirthScreens {
    static ActivityController<MainActivity> screen;

    /** Signs in (lengths in cm), starts the main screen and opens the Measure tab's girth page. */
    static AlroRioFragment open(String email) {
        StandIn.signIn(email);
        SpStore.getInstance().editPersistent().putString("unit_height", "cm").commit();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity main = screen.get();
        main.findViewById(R.id.circumference_tv).performClick();
        StandIn.until("the girth page", () -> page(main) != null);
        return page(main);
    }

    /** The app's scan and tape link are process-wide: the next test starts without them. */
    static void close() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }

    /** Lets the app's delayed steps (as the tape scan's start, half a second after the page shows) run. */
    static void later(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Whether the app showed a toast (its own view) with the text; the page's start-up calls may toast too. */
    static boolean toasted(String text) {
        for (Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.contentEquals(((TextView) toast.getView()).getText())) return true;
        }
        return false;
    }

    static long user() {
        return new UserManager().getCurrentUser().serverId;
    }

    static AlroRioFragment page(FragmentActivity main) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof AlroRioFragment) return (AlroRioFragment) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The page's list laid out in full (every row bound). */
    static RecyclerView rows(AlroRioFragment page) {
        RecyclerView rows = page.mRecyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 6000);
        return rows;
    }

    /** The row (its n-th occurrence: left 0, right 1) whose name is the given text. */
    static View row(AlroRioFragment page, String name, int n) {
        RecyclerView rows = rows(page);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (find(row, name) != null && n-- == 0) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** The view showing the text, or null. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the text (or its clickable parent) in the dialog shown last. */
    static void tap(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + dialog);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        StandIn.until("the tap", () -> true);
    }

    /** Taps a row of the page, which opens the record sheet (girth.GirthRecordDialog) on its ruler. */
    static Dialog start(AlroRioFragment page, String name, int n) {
        View row = row(page, name, n);
        View item = row.findViewById(R.id.girthRly); // a custom item's row has its own clickable part
        (item != null ? item : row.findViewById(R.id.girthOtherClickRly)).performClick();
        StandIn.until("the record sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Drags the sheet's ruler by the given number of whole units (cm or inch), as a finger does. */
    static void slide(Dialog sheet, int units) {
        slideRuler(sheet.findViewById(R.id.girth_rulerview), units);
    }

    static void slideRuler(GirthValueRulerView ruler, int units) {
        ruler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        ruler.layout(0, 0, 1080, 200);
        float unit = ReflectionHelpers.<Float>getField(ruler, "partitionWidth");
        long t = SystemClock.uptimeMillis();
        float x = 540;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - units * unit, 100, 0));
        // the ruler reports the value under its centre line when it is drawn
        ruler.draw(new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x - units * unit, 100, 0));
    }

    /** Measures one item by hand: its row, the ruler moved from its start value, the sheet's confirm. */
    static void measure(AlroRioFragment page, String name, int n, int units) {
        Dialog sheet = start(page, name, n);
        slide(sheet, units);
        sheet.findViewById(R.id.girth_record_comfirm).performClick();
        StandIn.until("the sheet closes", () -> !sheet.isShowing());
    }

    private GirthScreens() {
    }
}
