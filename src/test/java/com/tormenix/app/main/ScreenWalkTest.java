package com.tormenix.app.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.AppMain;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens within a few touches of the first start on a 360x740 dp phone, walked by touch (a finger's
 * down and up at a control's middle, dispatched from the window): on each screen and dialog, each control
 * the code listens to has a size, lies on the screen (or in a list or scroll view that brings it there) and
 * is the view a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {
    private static final Rect SCREEN = new Rect(0, 0, 1080, 2220);

    @Test
    public void aGuestReachesTheTabsAndSettingsByTouch() {
        Activity units = open(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        touch(units, "kg");
        touch(units, units.getString(R.string.LoginAndRegister_next));
        Activity heights = open(units);
        touch(heights, "cm");
        touch(heights, heights.getString(R.string.LoginAndRegister_next));
        Activity welcome = open(heights);
        touch(welcome, R.id.gdprTv);
        Activity gdpr = open(welcome);
        touch(gdpr, R.id.gdpr_check_ll);
        touch(gdpr, R.id.sure_btn);
        Activity profile = open(gdpr);
        ((TextView) profile.findViewById(R.id.usernameEt)).setText("Tia");
        touch(profile, R.id.birthdayEt);
        touch(profile, android.R.id.button1); // the date picker's OK
        touch(profile, R.id.heightEt);
        touch(profile, R.id.confirmBtn);
        touch(profile, R.id.registerBtn);
        Activity main = open(profile);
        touch(main, R.id.guideTv); // the first-start guide's two steps over the main screen
        touch(main, R.id.guideTv);
        touch(main, R.id.serviceRly);
        touch(main, R.id.userRly);
        touch(main, R.id.setLly);
        check(open(main));
    }

    /** The screen the activity opened, started from its intent. */
    private static Activity open(Activity from) {
        StandIn.until("a screen opens from " + from.getClass().getSimpleName(), () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Checks the top window (the dialog on the screen, else the screen), then touches the control X (an id or a text) at its middle. */
    private static void touch(Activity screen, Object key) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = check(screen);
        View control = key instanceof Integer ? root.findViewById((Integer) key) : withText(root, (String) key);
        assertNotNull(key + " on " + screen.getClass().getSimpleName(), control);
        while (!control.hasOnClickListeners() && control.getParent() instanceof View) control = (View) control.getParent();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the top window as the phone does and checks its controls; returns its root view. */
    private static View check(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root;
        Rect window = new Rect(SCREEN);
        if (dialog != null && dialog.isShowing() && owner(dialog) == screen) {
            root = dialog.getWindow().getDecorView();
            window = AppMain.layout(dialog, SCREEN);
        } else {
            root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(SCREEN.width(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(SCREEN.height(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, SCREEN.width(), SCREEN.height());
        }
        // what the app lays over the whole screen (a guide's mask) takes the touches: its controls are checked
        View top = root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (((ViewGroup) root).getChildAt(i).getVisibility() == View.VISIBLE) top = ((ViewGroup) root).getChildAt(i);
        }
        check(root, top, window, screen.getClass().getSimpleName());
        return root;
    }

    private static void check(View root, View v, Rect window, String screen) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners()) {
            String name = screen + ": " + (v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName());
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Rect onScreen = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            onScreen.offset(window.left, window.top);
            View scroller = scroller(v);
            if (scroller == null) {
                assertTrue(name + " is off the screen at " + onScreen, SCREEN.contains(onScreen));
            }
            Rect shown = new Rect();
            if (v.isClickable() && (scroller == null || v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight())) {
                View reached = hit(root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
                boolean inside = false;
                for (View p = reached; p != null && !inside; p = p.getParent() instanceof View ? (View) p.getParent() : null) inside = p == v;
                assertTrue(name + " is not reached by a touch (it goes to " + reached + ")", inside);
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), window, screen);
    }

    private static Context owner(Dialog dialog) {
        Context c = dialog.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /** The list or scroll view around the view, which brings it on the screen. */
    private static View scroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView || p instanceof RecyclerView) return (View) p;
        }
        return null;
    }

    /** The view a touch at (x, y) of the window goes to, as a view group hands it on: the topmost child there first. */
    private static View hit(View v, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + group.getScrollX() - child.getLeft() - (int) child.getTranslationX(), cy = y + group.getScrollY() - child.getTop() - (int) child.getTranslationY();
                if (child.getVisibility() != View.VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) continue;
                View reached = hit(child, cx, cy);
                if (reached != null) return reached;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
