/*
 * Drives the Bluetooth self-check screens with a ScaleDevice and Robolectric's looper clock.
 * startCheck() opens the description screen, presses its detection button and returns whatever
 * intent that started. Which screen that is depends on the phone's Bluetooth state set up
 * beforehand. Tests then power the scale on or off, send live weights or advance time, and read
 * each screen's next started activity to see where the flow went. Two tests also destroy a check
 * and show it no longer reacts to the scale, and one checks the bind screen's timeout dialog when
 * the phone is online.
 */
package com.tormenix.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.base.dialog.GlobalDialogActivity;
import com.tormenix.app.measure.view.activity.LocationDescActivity;
import com.tormenix.app.measure.view.view.BindDeviceActivity;
import com.tormenix.app.measure.view.view.PairExceptionActivity;
import com.tormenix.app.system.view.activity.AccessLocationDescActivity;
import com.tormenix.app.system.view.activity.BleDetectionActivity;
import com.tormenix.app.system.view.activity.BluetoothPermissionDescActivity;
import com.tormenix.app.system.view.activity.BleDetectionDescActivity;
import com.tormenix.app.system.view.activity.BleDetectionResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import device.ScaleDevice;

/** The Bluetooth self-check: description, detection with the scale, result; Bluetooth off; scan timeout. */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {
    /**
     * Mode 0 is passed to newIntent as is; the returned intent is null if the click started
     * nothing, and callers use it without a check.
     */
    private static Intent startCheck() {
        Activity desc = Robolectric.buildActivity(BleDetectionDescActivity.class,
                BleDetectionDescActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        desc.findViewById(R.id.detection_btn).performClick();
        return Shadows.shadowOf(desc).getNextStartedActivity();
    }

    @Test
    public void aScaleThatReportsAWeightPassesTheCheck() throws Exception {
        StandIn.signIn("check@example.com");
        // powerOn() returns the device itself, so it can be made and switched on in one
        // expression.
        ScaleDevice scale = new ScaleDevice(BindScaleTest.MAC, "QN-Scale").powerOn();
        Intent detection = startCheck();
        assertEquals(BleDetectionActivity.class.getName(), detection.getComponent().getClassName());
        // The controller is kept so the test can take the check through pause, stop and destroy
        // later.
        ActivityController<BleDetectionActivity> screen = Robolectric.buildActivity(BleDetectionActivity.class, detection).setup();
        Activity check = screen.get();
        StandIn.until("the scale is connected", scale::connected);
        // A single live weight frame is what the check waits for before opening its result screen.
        scale.showLive(20.0);
        // peek leaves the intent queued, so the get on the next line still receives it.
        StandIn.until("the result", () -> Shadows.shadowOf(check).peekNextStartedActivity() != null);
        Intent result = Shadows.shadowOf(check).getNextStartedActivity();
        assertEquals(BleDetectionResultActivity.class.getName(), result.getComponent().getClassName());
        Robolectric.buildActivity(BleDetectionResultActivity.class, result).setup();
        // closed, the check leaves the scale a later scan finds (the bind screen's) alone
        screen.pause().stop().destroy();
        // Waits for the destroyed check's link to drop before a new scan starts, so any later
        // connection would have to be a fresh one.
        StandIn.until("disconnected", () -> !scale.connected());
        Robolectric.buildActivity(BindDeviceActivity.class).setup();
        // idleFor advances the main looper's clock one second and runs the tasks due in that time,
        // including the bind screen's scan work, without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(scale.connected());
    }

    @Test
    public void aScaleSwitchedOffFailsTheCheck() throws Exception {
        StandIn.signIn("check@example.com");
        ScaleDevice scale = new ScaleDevice(BindScaleTest.MAC, "QN-Scale").powerOn();
        // The device exists but is switched off before any check starts.
        scale.powerOff();
        ActivityController<BleDetectionActivity> first = Robolectric.buildActivity(BleDetectionActivity.class, startCheck()).setup();
        Activity check = first.get();
        // Advancing 21 seconds in one step runs every delayed task due in that span, so the
        // check's timeout fires at once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21)); // the scan finds nothing
        Intent result = Shadows.shadowOf(check).getNextStartedActivity();
        assertEquals(BleDetectionResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is true, so a missing extra fails too; only an explicit false result passes.
        assertFalse(result.getBooleanExtra("flag_success", true));
        Robolectric.buildActivity(BleDetectionResultActivity.class, result).setup();
        // the finished check hears no later weighing: the next check's scale opens no result from it
        first.pause().stop().destroy();
        scale.powerOn();
        // A new description screen gives a fresh intent, so the second check starts from scratch.
        Activity again = Robolectric.buildActivity(BleDetectionActivity.class, startCheck()).setup().get();
        StandIn.until("the scale is connected", scale::connected);
        scale.showLive(20.0);
        StandIn.until("the result", () -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        Shadows.shadowOf(again).getNextStartedActivity(); // the started screens are the app's, one list
        // Taking the second check's result empties the shared queue, so a null here means the
        // destroyed first check started no second result after the later weighing.
        assertNull(Shadows.shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void withBluetoothOffTheCheckOpensThePairingHelp() {
        StandIn.signIn("check@example.com");
        ScaleDevice.phoneBluetoothOn();
        // Bluetooth is first set on through ScaleDevice, then the default adapter is disabled by
        // hand; the description screen sees it off and routes to the pairing help.
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Intent next = startCheck();
        assertEquals(PairExceptionActivity.class.getName(), next.getComponent().getClassName());
        // setup() only shows the help screen starts from that intent without throwing.
        Robolectric.buildActivity(PairExceptionActivity.class, next).setup();
    }

    @Test
    public void theBluetoothAndLocationExplanationsOpen() {
        StandIn.signIn("explain@example.com");
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Each explanation screen is built from its own newIntent and only has to start without
        // throwing.
        Robolectric.buildActivity(BluetoothPermissionDescActivity.class, BluetoothPermissionDescActivity.Companion.newIntent(app)).setup();
        Robolectric.buildActivity(AccessLocationDescActivity.class, AccessLocationDescActivity.Companion.newIntent(app, 0)).setup();
        Robolectric.buildActivity(LocationDescActivity.class, LocationDescActivity.Companion.newIntent(app)).setup();
    }

    @Test
    public void aBindScanThatFindsNothingEndsInTheTimeoutDialog() {
        StandIn.signIn("check@example.com");
        ScaleDevice.phoneBluetoothOn();
        // the phone is online, so the bind screen reports a timeout instead of scanning on
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The capabilities get INTERNET and are attached to the active network, so the app,
        // reading that network's capabilities, finds the phone online.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        Activity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        // This test creates no scale, so the scan finds nothing; 31 seconds of looper time lets
        // the bind screen's timeout run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent next = Shadows.shadowOf(bind).getNextStartedActivity();
        assertEquals(GlobalDialogActivity.class.getName(), next.getComponent().getClassName());
        // A non-null window shows the dialog activity was created from the intent the bind screen
        // built.
        assertTrue(Robolectric.buildActivity(GlobalDialogActivity.class, next).setup().get().getWindow() != null);
    }
}
