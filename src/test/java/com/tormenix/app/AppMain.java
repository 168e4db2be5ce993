package com.tormenix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tormenix.app.main.view.activity.LauncherActivity;
import com.tormenix.app.web.Page;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's 'start' command (mvn -q test-compile exec:java): boots the app from its manifest under
 * Robolectric, starts the launcher and plays the device's screen and touch. Commands on standard input:
 * The app's server is the stand-in (stubs/server), started in this process (base.TestBaseApplication).
 * screen | tap ID-OR-TEXT | type ID TEXT | back | wait MS | screenshot FILE | js [MODULE.]METHOD JSON | quit.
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
                    case "provider": provider(); continue;
                    case "quit": return;
                    case "screen": break;
                    case "wait": settle(Long.parseLong(cmd[1])); break;
                    case "back": top().onBackPressed(); settle(100); break;
                    case "tap": {
                        View v = find(top().getWindow().getDecorView(), line.trim().substring(4).trim());
                        if (v == null) { System.out.println("no such view"); continue; }
                        v.performClick();
                        settle(100);
                        break;
                    }
                    case "type": {
                        View v = find(top().getWindow().getDecorView(), cmd[1]);
                        if (!(v instanceof EditText)) { System.out.println("no such field"); continue; }
                        ((EditText) v).setText(cmd.length > 2 ? cmd[2] : "");
                        break;
                    }
                    case "screenshot": screenshot(cmd[1]); continue;
                    case "js": js(cmd); break;
                    case "push": push(line.trim().substring(4).trim()); break;
                    default: System.out.println("commands: screen, tap X, type ID TEXT, back, wait MS, screenshot FILE, js MODULE.METHOD JSON, push JSON, quit"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            print();
        }
    }

    /** A push message (a JSON object of its pairs) handed to the app's messaging service, as the host does. */
    private void push(String json) {
        android.app.NotificationManager shade = (android.app.NotificationManager) top().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.List<android.app.Notification> before = Shadows.shadowOf(shade).getAllNotifications();
        com.tormenix.app.push.FcmHost.deliver(top(), json);
        settle(500);
        for (android.app.Notification n : Shadows.shadowOf(shade).getAllNotifications()) {
            if (!before.contains(n)) System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " - " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
    }

    private Activity top() {
        return stack.peek().get();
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

    /** Runs the main looper for the given time, then follows activities started and finished meanwhile. */
    private void settle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 20; i++) {
            ShadowActivity.IntentForResult forResult = Shadows.shadowOf(top()).getNextStartedActivityForResult();
            Intent next = Shadows.shadowOf(top()).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(top().getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) next = resolve(next);
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    if (!deliverNewIntent(cls, next)) {
                        Activity caller = top();
                        if (top().isFinishing()) stack.pop();
                        stack.push(Robolectric.buildActivity(cls, next).setup());
                        if (forResult != null && forResult.intent.filterEquals(next)) callers.put(top(), new Object[]{caller, forResult.requestCode});
                    }
                } catch (ClassNotFoundException e) {
                    System.out.println("screen not in the build: " + next.getComponent().getClassName());
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            if (top().isFinishing() && stack.size() > 1) {
                returnResult(stack.pop().get());
                continue;
            }
            break;
        }
    }

    /** The screen that started each screen for a result, and its request code. */
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();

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

    /** A singleTask/singleTop screen already open gets the intent in onNewIntent (the screens above it close). */
    private boolean deliverNewIntent(Class<? extends Activity> cls, Intent intent) {
        int mode = top().getPackageManager().resolveActivity(intent, 0) == null ? 0
                : top().getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode;
        if (mode == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) return false;
        for (ActivityController<? extends Activity> open : stack) {
            if (open.get().getClass() != cls) continue;
            while (stack.peek() != open) stack.pop().pause().stop().destroy();
            open.newIntent(intent);
            return true;
        }
        return false;
    }

    private void print() {
        View root = top().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + top().getClass().getName());
        print(top().findViewById(android.R.id.content), "");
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
