package com.tormenix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tormenix.app.main.view.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's 'start' command (mvn -q test-compile exec:java): boots the app from its manifest under
 * Robolectric, starts the launcher and plays the device's screen and touch. Commands on standard input:
 * The app's server is the stand-in (stubs/server), started in this process (base.TestBaseApplication).
 * screen | tap ID-OR-TEXT | type ID TEXT | back | wait MS | screenshot FILE | quit.
 * Not named *Test, so surefire does not run it.
 */
public class AppMain {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        RunNotifier notifier = new RunNotifier();
        final int[] failures = {0};
        notifier.addListener(new RunListener() {
            @Override public void testFailure(Failure failure) {
                failures[0]++;
                failure.getException().printStackTrace();
            }
        });
        new RobolectricTestRunner(AppMain.class).run(notifier);
        System.exit(failures[0] == 0 ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        stack.push(Robolectric.buildActivity(LauncherActivity.class).setup());
        settle(500);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] cmd = line.trim().split("\\s+", 3);
            if (cmd[0].isEmpty()) continue;
            try {
                switch (cmd[0]) {
                    case "quit": return;
                    case "screen": break;
                    case "wait": settle(Long.parseLong(cmd[1])); break;
                    case "back": top().onBackPressed(); settle(100); break;
                    case "tap": {
                        View v = find(window(), line.trim().substring(4).trim());
                        if (v == null) { System.out.println("no such view"); continue; }
                        v.performClick();
                        settle(100);
                        break;
                    }
                    case "type": {
                        View v = find(window(), cmd[1]);
                        if (!(v instanceof EditText)) { System.out.println("no such field"); continue; }
                        ((EditText) v).setText(cmd.length > 2 ? cmd[2] : "");
                        break;
                    }
                    case "screenshot": screenshot(cmd[1]); continue;
                    case "tape": tape(cmd); break;
                    default: System.out.println("commands: screen, tap X, type ID TEXT, back, wait MS, screenshot FILE, quit"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            print();
        }
    }

    /** tape on: the girth tape stand-in (stubs/device) and the phone's Bluetooth switched on; tape measure CM: a length sent. */
    private void tape(String[] cmd) throws Exception {
        if (cmd[1].equals("on")) {
            tape = new device.TapeDevice("C4:7A:11:22:33:44", "ES-Tape").powerOn();
            // as the system announces Bluetooth switched on
            top().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, android.bluetooth.BluetoothAdapter.STATE_ON));
        } else if (tape == null || !tape.connected()) System.out.println("the tape is not connected: tape on, then the girth page");
        else tape.measure(Double.parseDouble(cmd[2]), false);
        settle(600);
    }

    private device.TapeDevice tape;

    /** The window taps and typing go to: a menu or dialog showing over the screen, else the screen. */
    private View window() {
        android.widget.PopupWindow menu = Shadows.shadowOf(top().getApplication()).getLatestPopupWindow();
        if (menu != null && menu.isShowing()) return menu.getContentView();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper for the given time, then follows activities started and finished meanwhile. */
    private void settle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 20; i++) {
            Intent next = Shadows.shadowOf(top()).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(top().getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    if (top().isFinishing()) stack.pop();
                    stack.push(Robolectric.buildActivity(cls, next).setup());
                } catch (ClassNotFoundException e) {
                    System.out.println("screen not in the build: " + next.getComponent().getClassName());
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            if (top().isFinishing() && stack.size() > 1) {
                stack.pop();
                continue;
            }
            break;
        }
    }

    private void print() {
        View root = top().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + top().getClass().getName());
        print(top().findViewById(android.R.id.content), "");
        View over = window();
        if (over != root) {
            // a dialog or menu over the screen: taps and typing go to it
            over.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            over.layout(0, 0, over.getMeasuredWidth(), over.getMeasuredHeight());
            System.out.println("-- over it:");
            print(over, "");
        }
        System.out.println("==");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    private static View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() != View.NO_ID && name(v).equals(key)) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return clickable(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A text inside a clickable row taps the row. */
    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return v;
    }

    private void screenshot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
