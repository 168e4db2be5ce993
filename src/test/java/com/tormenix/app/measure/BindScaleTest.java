package com.tormenix.app.measure;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.tormenix.app.StandIn;
import com.tormenix.app.measure.view.view.BindDeviceActivity;
import com.tormenix.app.system.model.ble.ScanDevice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import device.ScaleDevice;
import devicemanager.TorraVelDeviceManager;

@RunWith(RobolectricTestRunner.class)
public class BindScaleTest {
    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void bindsTheScaleItFinds() throws Exception {
        ShadowLog.stream = System.out;
        ScaleDevice scale = new ScaleDevice("C4:7C:8D:6A:11:22", "QN-Scale");
        ScaleDevice.phoneBluetoothOn();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        scale.powerOn();
        List<ScanDevice> shown = ReflectionHelpers.getField(bind.bleWaveView, "devices");
        StandIn.until("the scale is shown", () -> !shown.isEmpty());
        ScanDevice d = shown.get(0);
        tap(bind.bleWaveView, d.getRect().centerX(), d.getRect().centerY());
        StandIn.until("the scale is bound", () -> new TorraVelDeviceManager().getDeviceByMac(scale.mac) != null);
        assertEquals("QN-Scale", new TorraVelDeviceManager().getDeviceByMac(scale.mac).scaleName);
    }

    static void tap(android.view.View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
