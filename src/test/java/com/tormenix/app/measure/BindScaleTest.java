/*
 * Binds a scale through BindDeviceActivity. The phone's Bluetooth and a ScaleDevice are switched
 * on, the test polls the wave view's private devices list until the scan has added the scale, and
 * touch events at a device's rectangle pick it. The shared bind helper returns the intent started
 * when the screen finishes; the first test checks that it leads to MainActivity and that both the
 * server's devices row and the local TorraVelDeviceManager hold the scale's name and model. The
 * other tests cover a scale already advertising before the screen opens, and a touch cancelled
 * before lifting.
 */
package com.tormenix.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.view.view.BindDeviceActivity;
import com.tormenix.app.system.model.ble.ScanDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import device.ScaleDevice;
import devicemanager.TorraVelDeviceManager;

/** Binding a scale: the bind screen scans, shows the scale it finds and binds the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class BindScaleTest {
    /**
     * One address serves all three tests; each signs in its own account, and rows and local
     * devices are looked up by this MAC.
     */
    static final String MAC = "C4:7C:8D:6A:11:22";

    /** Opens the bind screen, switches the scale on and taps it; returns the screen opened next (the finished bind screen is closed). */
    public static Intent bind(ScaleDevice scale) throws Exception {
        // Bluetooth is switched on before the screen is built, so that its setup sees it on.
        ScaleDevice.phoneBluetoothOn();
        ActivityController<BindDeviceActivity> screen = Robolectric.buildActivity(BindDeviceActivity.class,
                BindDeviceActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), true)).setup();
        BindDeviceActivity bind = screen.get();
        // The scale is powered on only after the screen is set up.
        scale.powerOn();
        List<ScanDevice> shown = ReflectionHelpers.getField(bind.bleWaveView, "devices");
        StandIn.until("the scale is shown", () -> !shown.isEmpty());
        View root = bind.getWindow().getDecorView();
        // The decor view is laid out by hand at 1080x1920, because the assertion below needs a
        // wave view with a height before it is tapped.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue("the wave view shows below the title bar", bind.bleWaveView.getHeight() > 0);
        tap(bind.bleWaveView, shown.get(0));
        // Waits for the screen to finish, then runs its lifecycle down before the next started
        // activity is read from it.
        StandIn.until("the bind is done", bind::isFinishing);
        screen.pause().stop().destroy();
        return Shadows.shadowOf((Activity) bind).getNextStartedActivity();
    }

    @Test
    public void theScaleFoundIsBoundToTheAccountAndTheAppGoesHome() throws Exception {
        StandIn.signIn("binder@example.com");
        // The intent started by the finished bind screen must name MainActivity.
        assertEquals(MainActivity.class.getName(), bind(new ScaleDevice(MAC, "QN-Scale")).getComponent().getClassName());
        JsonObject row = StandIn.server().store.find("devices", "mac", MAC);
        assertEquals("QN-Scale", row.get("scale_name").getAsString());
        assertEquals("QN-Scale", new TorraVelDeviceManager().getDeviceByMac(MAC).scaleName);
        // the model came from the server's catalogue (devices/get_model.json)
        assertEquals(1, new TorraVelDeviceManager().getDeviceByMac(MAC).deviceInfo.bodyfat);
    }

    @Test
    public void aScaleOnBeforeTheBindScreenIsFoundByTheScanAlreadyRunning() throws Exception {
        StandIn.signIn("second@example.com");
        new ScaleDevice(MAC, "QN-Scale").powerOn();
        Robolectric.buildActivity(MainActivity.class).setup(); // its scan runs: the bind screen's joins it
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class,
                BindDeviceActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // Advances the main looper by a simulated second while the scale keeps advertising, giving
        // the joined scan time to report it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the scale keeps advertising
        List<ScanDevice> shown = ReflectionHelpers.getField(bind.bleWaveView, "devices");
        StandIn.until("the scale is shown", () -> !shown.isEmpty());
    }

    @Test
    public void aTouchOnTheScaleThatIsCancelledBindsNothing() throws Exception {
        StandIn.signIn("cancel@example.com");
        ScaleDevice.phoneBluetoothOn();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class,
                BindDeviceActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        new ScaleDevice(MAC, "QN-Scale").powerOn();
        List<ScanDevice> shown = ReflectionHelpers.getField(bind.bleWaveView, "devices");
        StandIn.until("the scale is shown", () -> !shown.isEmpty());
        float x = shown.get(0).getRect().centerX(), y = shown.get(0).getRect().centerY();
        long t = SystemClock.uptimeMillis();
        bind.bleWaveView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A cancel in place of an up ends the gesture, so no tap reaches the scale.
        bind.bleWaveView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, x, y, 0));
        for (int i = 0; i < 60; i++) { // 1.5 s: a bind takes a few ms against the stand-in
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // After about 1.5 s of looping, the screen is still open and the device manager has no
        // device for the MAC.
        assertFalse(bind.isFinishing());
        assertNull(new TorraVelDeviceManager().getDeviceByMac(MAC));
    }

    /**
     * Sends a down and an up with the same timestamp at the centre of the device's rectangle, in
     * the coordinates of the view they are dispatched to.
     */
    static void tap(View v, ScanDevice device) {
        float x = device.getRect().centerX(), y = device.getRect().centerY();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
