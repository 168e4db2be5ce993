package com.tormenix.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tormenix.app.main.view.activity.LauncherActivity;
import com.tormenix.app.web.Page;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import device.ScaleDevice;

/**
 * The app's 'start' command (mvn -q test-compile exec:java): boots the app from its manifest under
 * Robolectric on a 1080x1920 phone, starts the launcher and plays the device's screen, touch and the
 * Bluetooth scale (stubs/device). The app's server is the stand-in (stubs/server), started in this
 * process (base.TestBaseApplication). Commands on standard input: see the README's table.
 * Not named *Test, so surefire does not run it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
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
    /** Each screen's last lifecycle step: created, started, resumed, paused, stopped or destroyed. */
    private final Map<Activity, String> states = new HashMap<>();
    private ScaleDevice scale, wsp;
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        ((Application) RuntimeEnvironment.getApplication()).registerActivityLifecycleCallbacks(new Lifecycle());
        // the native graphics' JNI constants are set up once, by the first thread that needs them: here the main thread (loader threads setting them up at once end the process)
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        stack.push(Robolectric.buildActivity(LauncherActivity.class).setup());
        settle(500);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] cmd = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(cmd[0].length()).trim();
            if (cmd[0].isEmpty() || cmd[0].startsWith("#")) continue;
            boolean show = true;
            try {
                switch (cmd[0]) {
                    case "quit": return;
                    case "screen": break;
                    case "wait": waitFor(Long.parseLong(cmd[1])); break;
                    case "back": back(); break;
                    case "tap": show = tap(rest); break;
                    case "type": show = type(cmd[1], cmd.length > 2 ? cmd[2] : ""); break;
                    case "scale": scale(cmd); break;
                    case "tape": tape(cmd); break;
                    case "screenshot": show = screenshot(cmd[1]); break;
                    case "provider": provider(); show = false; break;
                    case "js": js(cmd); break;
                    case "push": push(rest); break;
                    case "wifi": wifi(cmd); break;
                    case "scroll": show = scroll(rest.equals("up") ? -1 : 1); break;
                    case "swipe": show = swipe(rest); break;
                    case "permission": permission(rest); break;
                    case "home": show = home(); break;
                    case "return": show(stack.peek()); settle(100); break;
                    case "location": location(rest.equals("on")); show = false; break;
                    case "clock": clock(rest); break;
                    case "pick": show = pick(rest.substring(0, Math.max(0, rest.lastIndexOf(' '))), Integer.parseInt(rest.substring(rest.lastIndexOf(' ') + 1))); break;
                    case "server": server(cmd[1], rest.substring(cmd[1].length()).trim()); show = false; break;
                    default: show = usage(); break;
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
            if (show) print();
        }
    }

    private boolean usage() {
        System.out.println("commands: screen, tap X, type ID TEXT, back, wait MS, scroll [up], swipe X [PX], pick X VALUE, permission allow|deny, home, return, clock HH:MM, location on|off, scale on|off|live KG|step KG, tape on|measure CM, screenshot FILE, provider, js [MODULE.]METHOD JSON, push JSON, server TABLE [KEY JSON], wifi SSID PASSWORD|add|bind|upload KG|off|on, quit");
        return false;
    }

    /** A push message (a JSON object of its pairs) handed to the app's messaging service, as the host does. */
    private void push(String json) {
        com.tormenix.app.push.FcmHost.deliver(top(), json);
        settle(500);
    }

    /**
     * clock HH:MM: the phone's clock comes to the next HH:MM; the alarms the app set that came due by then go off as
     * the system sends them (through their PendingIntents, earliest first).
     */
    private void clock(String time) {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now().plus(java.time.Duration.ofMillis(clockAhead)), next = now.with(java.time.LocalTime.parse(time));
        if (!next.isAfter(now)) next = next.plusDays(1);
        clockAhead += java.time.Duration.between(now, next).toMillis();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a; (a = alarms.peekNextScheduledAlarm()) != null && a.getTriggerAtMs() <= next.toInstant().toEpochMilli(); ) {
            System.out.println("alarm of " + java.time.Instant.ofEpochMilli(a.getTriggerAtMs()).atZone(next.getZone()).toLocalDateTime() + " goes off");
            alarms.fireAlarm(a);
        }
        settle(100);
        System.out.println("the clock shows " + next.toLocalDateTime());
    }

    /** How far the phone's clock was moved ahead of this machine's (ms). */
    private long clockAhead;

    /** Swipes the lists and scroll views showing (in the dialog first) by three quarters of their height: down, or up with -1. */
    private boolean scroll(int direction) {
        for (View root : roots()) {
            if (scroll(root, direction)) {
                settle(100);
                return true;
            }
        }
        System.out.println("nothing to scroll");
        return false;
    }

    private static boolean scroll(View v, int direction) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (!(v instanceof WebView) && v.canScrollVertically(direction)) {
            if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(direction * v.getHeight() * 3 / 4);
            else v.scrollBy(0, direction * v.getHeight() * 3 / 4);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (scroll(((ViewGroup) v).getChildAt(i), direction)) return true;
        }
        return false;
    }

    /**
     * Plays the server's operators: server TABLE lists the stand-in server's table, server TABLE KEY JSON puts the
     * row JSON under KEY (its "id" KEY unless it has one).
     */
    private void server(String table, String keyAndRow) {
        synchronized (StandIn.server().store) {
            java.util.Map<String, com.google.gson.JsonObject> rows = StandIn.server().store.table(table);
            if (!keyAndRow.isEmpty()) {
                String key = keyAndRow.split("\\s+", 2)[0];
                com.google.gson.JsonObject row = com.google.gson.JsonParser.parseString(keyAndRow.substring(key.length())).getAsJsonObject();
                if (!row.has("id")) row.addProperty("id", key);
                rows.put(key, row);
            }
            System.out.println("server: " + table + ", " + rows.size() + " row(s)");
            rows.forEach((key, row) -> System.out.println("  " + key + " " + row));
        }
    }

    /** Queries the app's health data provider as another app does, and prints what it answers. */
    private void provider() {
        try (android.database.Cursor c = top().getContentResolver().query(
                android.net.Uri.parse("content://com.tormenix.app.healthprovider"), null, null, null, null)) {
            System.out.println("provider: " + String.join(", ", c.getColumnNames()) + ", " + c.getCount() + " row(s)");
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) System.out.println("  " + c.getColumnName(i) + " = " + c.getString(i));
            }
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

    private Activity top() {
        return stack.peek().get();
    }

    /** The dialog showing on the top screen (the last one shown), or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (c == top() || !(c instanceof Activity))) return d;
        }
        return null;
    }

    /** The popup window showing (a menu), or null. */
    private PopupWindow popup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** Where tap and type look: a popup first, then the dialog, then the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (popup() != null) roots.add(popup().getContentView());
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** Taps the view whose id name or text is key, or the point where a custom view drew the text key. */
    private boolean tap(String key) {
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null && !v.isEnabled()) {
                System.out.println(key + " is disabled: the tap does nothing");
                return false;
            }
            if (v != null) {
                if (v.isClickable()) v.performClick();
                else touch(v, 1, 0); // a view that takes no clicks itself gets the finger where it shows
                settle(100);
                return true;
            }
            Drawn d = findDrawn(root, key);
            if (d != null) {
                long t = SystemClock.uptimeMillis();
                d.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, d.x, d.y, 0));
                d.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, d.x, d.y, 0));
                settle(100);
                return true;
            }
        }
        System.out.println("no such view");
        return false;
    }

    /**
     * The home key: the system tells the apps listening for it (a close-system-dialogs broadcast, reason homekey),
     * the launcher comes up and the app's screen pauses and stops; return brings it back (restarts and resumes it).
     */
    private boolean home() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        cover();
        settle(100);
        System.out.println("the launcher shows (return brings the app back)");
        return false;
    }

    /** Another app's screen (the launcher, a system page) comes over the app's: the top screen pauses and stops. */
    private void cover() {
        if ("resumed".equals(states.get(top()))) stack.peek().pause();
        if (!"stopped".equals(states.get(top()))) stack.peek().stop();
    }

    /** location on|off: the phone's location service (its GPS and network providers), as the quick settings switch it. */
    private void location(boolean on) {
        org.robolectric.shadows.ShadowLocationManager location = Shadows.shadowOf((android.location.LocationManager) top().getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(on);
        location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, on);
        location.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, on);
        settle(100);
        System.out.println("location " + (on ? "on" : "off"));
    }

    /** pick X VALUE: a finger turns the number picker X (its id name, field or the text it shows) to VALUE; the app hears of it as from the wheel. */
    private boolean pick(String key, int value) {
        for (View root : roots()) {
            View v = find(root, key);
            while (v != null && !(v instanceof android.widget.NumberPicker)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) {
                android.widget.NumberPicker picker = (android.widget.NumberPicker) v;
                int old = picker.getValue();
                picker.setValue(value);
                android.widget.NumberPicker.OnValueChangeListener listener = Shadows.shadowOf(picker).getOnValueChangeListener();
                if (listener != null && picker.getValue() != old) listener.onValueChange(picker, old, picker.getValue());
                settle(100);
                return true;
            }
        }
        System.out.println("no such picker");
        return false;
    }

    /**
     * permission allow|deny: the user answers the system's page for exact alarms the app opened (and comes back to
     * the app), else the system's dialog for the permissions the top screen asked for last.
     */
    private void permission(String answer) {
        if (exactAlarmsAsked) {
            exactAlarmsAsked = false;
            ShadowAlarmManager.setCanScheduleExactAlarms(answer.equals("allow"));
            System.out.println("exact alarms " + (answer.equals("allow") ? "allowed" : "not allowed") + "; back to the app");
            cover();
            show(stack.peek());
            settle(100);
            return;
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(top()).getLastRequestedPermission();
        if (asked == null) { System.out.println("no permission asked"); return; }
        if (answer.equals("allow")) Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, answer.equals("allow") ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle(100);
    }

    /** A finger swipes the view X (id name or text) from its right end to its left end (a list row's buttons slide in), or by PX pixels. */
    private boolean swipe(String key) {
        int px = 0;
        if (key.matches(".+ \\d+")) { // swipe X PX: leftwards by PX pixels only
            px = Integer.parseInt(key.substring(key.lastIndexOf(' ') + 1));
            key = key.substring(0, key.lastIndexOf(' '));
        }
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) {
                touch(v, 10, px > 0 ? -px : -v.getWidth() + 2);
                settle(100);
                return true;
            }
        }
        System.out.println("no such view");
        return false;
    }

    /** A finger touches the view (at its right end when it moves by dx, else its middle) and lifts after the given moves. */
    private static void touch(View v, int moves, int dx) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = dx == 0 ? at[0] + v.getWidth() / 2f : at[0] + v.getWidth() - 1, y = at[1] + v.getHeight() / 2f;
        View window = v.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dx != 0 && i <= moves; i++) window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / moves, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + moves * 10 + 10, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    private boolean type(String id, String text) {
        for (View root : roots()) {
            View v = find(root, id);
            if (v instanceof EditText) {
                ((EditText) v).setText(text);
                settle(100);
                return true;
            }
        }
        System.out.println("no such field");
        return false;
    }

    private void back() {
        Dialog d = dialog();
        if (popup() != null) popup().dismiss(); // a focusable popup takes back first
        else if (d != null) d.onBackPressed();
        else { // the back key, as the system hands it to the screen (its onKeyDown first)
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle(100);
    }

    private device.SmartLinkScale smartLinkScale;

    /**
     * wifi SSID PASSWORD: the phone on the home Wi-Fi SSID, whose password is PASSWORD; the Wi-Fi scales
     * on this machine can join it: a WSP scale (QN-WSP C4:7C:8D:6A:30:01, set up over Bluetooth) switched
     * on, and a SmartLink scale (QN-Wifi C4:7C:8D:6A:40:01) in pairing mode. wifi add opens the add-a-scale
     * screen, which nothing in the app opens (its Wi-Fi card starts the SmartLink set-up); wifi bind binds
     * the WSP scale to the signed-in account on the server, as when set up on another phone; wifi upload KG:
     * the WSP scale uploads a measurement itself (over its Wi-Fi, to the server); wifi off: the WSP scale goes dark, as
     * a scale does a while after it was used (it stops advertising, its Bluetooth link drops); wifi on: it lights up
     * again (someone steps on it) and advertises.
     */
    private void wifi(String[] cmd) throws Exception {
        if (cmd.length == 2 && cmd[1].equals("add")) {
            stack.push(Robolectric.buildActivity(com.tormenix.app.measure.view.view.AddDeviceActivity.class).setup());
            return;
        }
        if (cmd.length == 2 && cmd[1].equals("bind")) {
            com.google.gson.JsonObject row = new com.google.gson.JsonObject(), me = StandIn.server().store.find("users", "id",
                    String.valueOf(app.account.UserManager.INSTANCE.getCurrentUser().serverId));
            row.addProperty("mac", "C4:7C:8D:6A:30:01");
            row.addProperty("scale_name", "QN-WSP");
            row.addProperty("internal_model", "0000");
            row.add("user_id", me.get("account_id"));
            StandIn.server().store.insert("devices", row);
            return;
        }
        if (cmd.length == 3 && cmd[1].equals("upload")) {
            server.DeviceEndpoints.upload(StandIn.server().store, "C4:7C:8D:6A:30:01", Double.parseDouble(cmd[2]), 500, System.currentTimeMillis());
            return;
        }
        if (cmd.length == 2 && wsp != null && (cmd[1].equals("off") || cmd[1].equals("on"))) {
            if (cmd[1].equals("off")) wsp.powerOff();
            else wsp.powerOn();
            settle(100);
            return;
        }
        if (cmd.length < 3) { System.out.println("wifi SSID PASSWORD | wifi add | wifi bind | wifi upload KG | wifi off | wifi on"); return; }
        String ssid = cmd[1], password = cmd[2];
        device.ScaleDevice.phoneOnWifi(ssid);
        wsp = new device.ScaleDevice("C4:7C:8D:6A:30:01", "QN-WSP").wifi(ssid, password).powerOn();
        if (smartLinkScale != null) smartLinkScale.close();
        smartLinkScale = new device.SmartLinkScale("C4:7C:8D:6A:40:01", "QN-Wifi", "0201", StandIn.server().store).wifi(ssid, password).listen();
        System.out.println("the phone is on " + ssid + "; a WSP scale and a SmartLink scale can join it");
    }

    /** The scale stand-in: on (with the phone's Bluetooth and the app's permissions), off, a live weight, a step on. */
    private void scale(String[] cmd) throws Exception {
        if (scale == null) scale = new ScaleDevice("C4:7C:8D:6A:11:22", "QN-Scale");
        String what = cmd.length > 1 ? cmd[1] : "";
        if (what.equals("on")) scale.powerOn();
        else if (what.equals("off")) scale.powerOff();
        else if ((what.equals("live") || what.equals("step")) && !scale.connected()) System.out.println("the scale is not connected");
        else if (what.equals("live")) scale.showLive(Double.parseDouble(cmd[2]));
        else if (what.equals("step")) scale.stepOn(Double.parseDouble(cmd[2]), 500);
        else System.out.println("scale on|off|live KG|step KG");
        settle(100);
    }

    /** Runs the app for ms milliseconds of real time, the main looper's clock kept with it. */
    private void waitFor(long ms) {
        long now = System.currentTimeMillis(), end = now + ms;
        while (now < end) {
            try {
                Thread.sleep(Math.min(20, end - now));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long t = System.currentTimeMillis();
            settle(t - now);
            now = t;
        }
    }

    /** Runs the main looper for the given time, then follows activities started and finished meanwhile. */
    private void settle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 20; i++) {
            ShadowActivity.IntentForResult forResult = Shadows.shadowOf(top()).getNextStartedActivityForResult();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) next = resolve(next);
            if (next != null && next.getComponent() != null) {
                Activity caller = top();
                if (open(next) && forResult != null && forResult.intent.filterEquals(next)) callers.put(top(), new Object[]{caller, forResult.requestCode});
            } else if (top().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                close(done);
                returnResult(done.get());
                show(stack.peek());
            } else {
                break;
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Whether the app opened the system's page for exact alarms, not answered yet. */
    private boolean exactAlarmsAsked;

    /** The screen that started each screen for a result, and its request code. */
    private final Map<Activity, Object[]> callers = new HashMap<>();

    /** As Android does: a finished screen's result goes to the screen that asked for it. */
    private void returnResult(Activity finished) {
        Object[] caller = callers.remove(finished);
        if (caller == null || ((Activity) caller[0]).isFinishing()) return;
        Shadows.shadowOf((Activity) caller[0]).callOnActivityResult((Integer) caller[1],
                Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
    }

    /**
     * An intent naming no screen: the app's screen whose intent filter takes it, or, for a web page, the
     * device's browser: it shows the address and follows the page's redirect into the app.
     */
    private Intent resolve(Intent intent) {
        android.content.pm.ResolveInfo info = top().getPackageManager().resolveActivity(intent, 0);
        if (info != null) return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        android.net.Uri uri = intent.getData();
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || uri == null || !String.valueOf(uri.getScheme()).startsWith("http")) {
            System.out.println("to another app: " + intent.getAction() + " " + intent.getDataString());
            exactAlarmsAsked |= android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(intent.getAction());
            return null;
        }
        System.out.println("browser: " + uri);
        try {
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(uri.toString()).openConnection();
            page.setInstanceFollowRedirects(false);
            String location = page.getHeaderField("Location");
            page.disconnect();
            return location == null ? null : resolve(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(location)));
        } catch (java.io.IOException e) {
            System.out.println("browser: " + e);
            return null;
        }
    }

    /**
     * Starts a screen as the system does: the one below pauses, and stops or (finishing or cleared by the
     * intent's flags) is destroyed; a singleTop/singleTask screen already open gets the intent in onNewIntent.
     * Returns whether a new screen opened.
     */
    private boolean open(Intent next) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("screen not in the build: " + next.getComponent().getClassName());
            return false;
        }
        if (deliverNewIntent(cls, next)) return false;
        List<ActivityController<? extends Activity>> gone = new ArrayList<>();
        boolean clearTop = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && stack.stream().anyMatch(c -> c.get().getClass() == cls);
        boolean clearTask = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (ActivityController<? extends Activity> c : stack) {
            if (!clearTask && !clearTop && !c.get().isFinishing()) break;
            if (clearTop && c.get().getClass() == cls) clearTop = false;
            gone.add(c);
        }
        ActivityController<? extends Activity> below = stack.size() > gone.size() ? (ActivityController<? extends Activity>) stack.toArray()[gone.size()] : null;
        List<ActivityController<? extends Activity>> paused = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) if ("resumed".equals(states.get(c.get()))) paused.add(c.pause());
        // cleared screens that are stopped are destroyed before the new one starts, as Android does
        for (ActivityController<? extends Activity> c : gone) if ("stopped".equals(states.get(c.get()))) close(c);
        ActivityController<? extends Activity> opened;
        try {
            opened = Robolectric.buildActivity(cls, next).setup();
        } catch (RuntimeException e) { // the screen failed to open: the one below carries on
            for (ActivityController<? extends Activity> c : paused) c.resume();
            throw e;
        }
        stack.removeAll(gone);
        stack.push(opened);
        if (below != null && !"stopped".equals(states.get(below.get()))) below.stop();
        for (ActivityController<? extends Activity> c : gone) close(c);
        return true;
    }

    /**
     * A singleTask/singleTop screen already open gets the intent in onNewIntent (the screens above it close);
     * an intent clearing the task starts it anew.
     */
    private boolean deliverNewIntent(Class<? extends Activity> cls, Intent intent) {
        ResolveInfo info = top().getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo.launchMode == ActivityInfo.LAUNCH_MULTIPLE) return false;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) return false;
        for (ActivityController<? extends Activity> open : stack) {
            if (open.get().getClass() != cls) continue;
            while (stack.peek() != open) close(stack.pop());
            open.newIntent(intent);
            show(open);
            return true;
        }
        return false;
    }

    /** Brings a screen that was covered back to the front. */
    private void show(ActivityController<? extends Activity> c) {
        if ("stopped".equals(states.get(c.get()))) c.restart();
        if (!"resumed".equals(states.get(c.get()))) c.resume();
    }

    private void close(ActivityController<? extends Activity> c) {
        String state = states.get(c.get());
        if ("resumed".equals(state)) c.pause();
        if (!"stopped".equals(state) && !"destroyed".equals(state)) c.stop();
        if (!"destroyed".equals(states.get(c.get()))) c.destroy();
    }

    private void print() {
        View root = top().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + top().getClass().getName());
        View content = top().findViewById(android.R.id.content);
        print(content, "");
        // what the app lays over the whole window (a guide's mask) sits beside the content
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View over = ((ViewGroup) root).getChildAt(i);
            boolean holdsContent = false;
            for (Object p = content; p instanceof View && !holdsContent; p = ((View) p).getParent()) holdsContent = p == over;
            if (!(over instanceof ViewGroup) || over.getVisibility() != View.VISIBLE || holdsContent) continue;
            System.out.println("-- over the screen");
            print(over, "");
        }
        Dialog d = dialog();
        if (d != null) {
            layout(d);
            System.out.println("-- dialog " + d.getClass().getName());
            View dialogContent = d.getWindow().getDecorView().findViewById(android.R.id.content);
            print(dialogContent != null ? dialogContent : d.getWindow().getDecorView(), "");
        }
        if (popup() != null) {
            System.out.println("-- popup");
            print(popup().getContentView(), "");
        }
        System.out.println("==");
        List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            String text = text(toasts.get(toastsSeen));
            // the app cancelled it for the next toast (toast.ToastUtils shows the newest only): the same text shows once
            boolean replaced = toastsSeen + 1 < toasts.size() && Shadows.shadowOf(toasts.get(toastsSeen)).isCancelled();
            if (!replaced || !text.equals(text(toasts.get(toastsSeen + 1)))) System.out.println("toast: " + text);
        }
        List<Notification> shade = Shadows.shadowOf((NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : shade) {
            if (!notificationsSeen.contains(n)) System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " - " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        notificationsSeen = shade;
    }

    private List<Notification> notificationsSeen = new ArrayList<>();

    private static String text(Toast toast) {
        View v = toast.getView();
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
        if (text == null && v != null) text = texts(v);
        return text != null ? text : String.valueOf((Object) ReflectionHelpers.getField(Shadow.extract(toast), "text"));
    }

    private static String texts(View v) {
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        String all = null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (t != null) all = all == null ? t : all + " " + t;
        }
        return all;
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String field = v.getId() == View.NO_ID || (v.getId() & 0xff000000) == 0 ? field(v) : null;
        String id = field != null ? " ." + field : v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof WebView ? " " + Shadows.shadowOf((WebView) v).getLastLoadedUrl() : "";
        StringBuilder drawn = new StringBuilder();
        for (Drawn d : drawn(v)) drawn.append(drawn.length() == 0 ? " drawn" : "").append(" \"").append(d.text).append('"');
        System.out.println(indent + v.getClass().getSimpleName() + id + text + drawn + checked(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    /** A switch's or check box's state (any view with isChecked(), the app's own switches too): " [on]" or " [off]". */
    private static String checked(View v) {
        try {
            return (Boolean) v.getClass().getMethod("isChecked").invoke(v) ? " [on]" : " [off]";
        } catch (ReflectiveOperationException | ClassCastException e) {
            return "";
        }
    }

    private static String name(View v) {
        if ((v.getId() & 0xff000000) == 0) return String.valueOf(v.getId()); // an id made in code names no resource
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    /** The name of the field that holds a view without an id of its own (in a view around it, the fragment or the screen). */
    private String field(View v) {
        List<Object> owners = new ArrayList<>();
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) owners.add(p);
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) { // a list row's holder
            if (p.getParent() instanceof androidx.recyclerview.widget.RecyclerView) owners.add(((androidx.recyclerview.widget.RecyclerView) p.getParent()).getChildViewHolder(p));
        }
        if (top() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) owners.addAll(fragments(f));
        }
        owners.add(top());
        for (Object owner : owners) {
            for (Class<?> c = owner.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    boolean lazy = f.getType() == kotlin.Lazy.class; // a Kotlin 'by lazy' property
                    if (!lazy && !View.class.isAssignableFrom(f.getType()) || Modifier.isStatic(f.getModifiers())) continue;
                    try {
                        f.setAccessible(true);
                        Object value = f.get(owner);
                        if (lazy && value != null && ((kotlin.Lazy<?>) value).isInitialized()) value = ((kotlin.Lazy<?>) value).getValue();
                        if (value == v) return f.getName().replace("$delegate", "");
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // a field that can't be read names nothing
                    }
                }
            }
        }
        return null;
    }

    private static List<Fragment> fragments(Fragment f) {
        List<Fragment> all = new ArrayList<>();
        all.add(f);
        if (f.isAdded()) for (Fragment child : f.getChildFragmentManager().getFragments()) all.addAll(fragments(child));
        return all;
    }

    /** The view X names: of several, the first one shown on the screen (not one scrolled or slid out of its row). */
    private View find(View root, String key) {
        List<View> found = new ArrayList<>();
        find(root, key, found);
        for (View v : found) if (v.getGlobalVisibleRect(new Rect())) return v;
        return found.isEmpty() ? null : found.get(0);
    }

    private void find(View v, String key, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        String field = v.getId() == View.NO_ID || (v.getId() & 0xff000000) == 0 ? field(v) : null; // named as the screen prints it
        if (field != null ? field.equals(key) : v.getId() != View.NO_ID && name(v).equals(key)) found.add(v);
        else if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) found.add(clickable(v));
        else for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, found);
    }

    private static Drawn findDrawn(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        for (Drawn d : drawn(v)) if (d.text.equals(key)) return d;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Drawn d = findDrawn(((ViewGroup) v).getChildAt(i), key);
            if (d != null) return d;
        }
        return null;
    }

    /** A text that a view of the app (one with its own onDraw) draws, and the middle of it in the view. */
    private static final class Drawn {
        final View view;
        final String text;
        final float x, y;

        Drawn(View view, String text, float x, float y, Paint paint) {
            this.view = view;
            this.text = text;
            float width = paint.measureText(text);
            Paint.FontMetrics fm = paint.getFontMetrics();
            this.x = paint.getTextAlign() == Paint.Align.LEFT ? x + width / 2 : paint.getTextAlign() == Paint.Align.RIGHT ? x - width / 2 : x;
            this.y = y + (fm.ascent + fm.descent) / 2;
        }
    }

    /** The texts the view's own onDraw draws (none for the platform's views and text views). */
    private static List<Drawn> drawn(View v) {
        List<Drawn> drawn = new ArrayList<>();
        Method onDraw = null;
        for (Class<?> c = v.getClass(); onDraw == null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            try {
                onDraw = c.getDeclaredMethod("onDraw", Canvas.class);
            } catch (NoSuchMethodException e) {
                // not drawn by this class
            }
        }
        if (onDraw == null || v instanceof TextView || v.getWidth() == 0 || v.getHeight() == 0) return drawn;
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(new Drawn(v, text, x, y, paint));
            }

            @Override public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add(new Drawn(v, text.subSequence(start, end).toString(), x, y, paint));
            }
        };
        try {
            onDraw.setAccessible(true);
            onDraw.invoke(v, canvas);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // a view that can't draw now shows no text
        }
        return drawn;
    }

    /** A text taps the view that takes its clicks: itself (a check box), else the clickable row around it. */
    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners() || p == v && v.isClickable()) return p;
        }
        return v;
    }

    /** Lays the dialog's window out on the screen as its size and gravity ask; returns where it is. */
    private static Rect layout(Dialog d) {
        return layout(d, new Rect(0, 0, 1080, 1920));
    }

    /** Lays the dialog's window out on a screen of the given size as its size and gravity ask; returns where it is. */
    public static Rect layout(Dialog d, Rect screen) {
        WindowManager.LayoutParams lp = d.getWindow().getAttributes();
        View v = d.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(screen.width(), lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screen.height(), lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Rect at = new Rect();
        Gravity.apply(lp.gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : lp.gravity, v.getWidth(), v.getHeight(), screen, at);
        return at;
    }

    private boolean screenshot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            Rect at = layout(d);
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate(at.left, at.top);
            d.getWindow().getDecorView().draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
        return false;
    }

    /** Keeps each screen's lifecycle step, so that closing and resuming a screen calls only the steps it still lacks. */
    private final class Lifecycle implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) { states.put(a, "created"); }
        @Override public void onActivityStarted(Activity a) { states.put(a, "started"); }
        @Override public void onActivityResumed(Activity a) { states.put(a, "resumed"); }
        @Override public void onActivityPaused(Activity a) { states.put(a, "paused"); }
        @Override public void onActivityStopped(Activity a) { states.put(a, "stopped"); }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { states.put(a, "destroyed"); }
    }

    private final Map<WebView, String> pages = new WeakHashMap<>();

    /**
     * js [MODULE.]METHOD JSON: the call a page makes through the top screen's JS bridge (the app's own modules
     * sit on the bridge itself: no MODULE); prints what goes back to the page. The page loads first (fetched
     * from its server, the WebView told it finished), as Robolectric's WebView runs no page itself.
     */
    private void js(String[] cmd) {
        WebView view = Page.find(top().getWindow().getDecorView());
        if (view == null || cmd.length < 2) { System.out.println("no page on this screen"); return; }
        try {
            String url = Shadows.shadowOf(view).getLastLoadedUrl();
            if (url != null && !url.equals(pages.get(view))) {
                String html = Page.load(view);
                pages.put(view, url);
                System.out.println("page " + url + ": " + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            }
            int dot = cmd[1].lastIndexOf('.');
            Page.Answer answer = Page.call(view, dot < 0 ? "" : cmd[1].substring(0, dot), cmd[1].substring(dot + 1),
                    new JSONObject(cmd.length > 2 ? cmd[2] : "{}"));
            System.out.println("to the page: " + (answer == null ? "(no answer)" : answer));
        } catch (Exception e) {
            System.out.println("error: " + e);
        }
        settle(100);
    }
}
