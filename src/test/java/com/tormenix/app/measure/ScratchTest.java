package com.tormenix.app.measure;

import static org.junit.Assert.*;

import android.app.Activity;
import com.google.gson.JsonObject;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.view.view.BindDeviceActivity;
import com.tormenix.app.system.model.ble.ScanDevice;
import com.tormenix.app.user.model.UserModel;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import java.util.*;
import device.ScaleDevice;
import devicemanager.TorraVelDeviceManager;
import prefs.SpStore;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static StandInServer server;
    @BeforeClass public static void s() { server = StandIn.server(); }

    static void tmpSignIn() {
        database.DatabaseManager.INSTANCE.initDaoSession(RuntimeEnvironment.getApplication());
        JsonObject acc = new JsonObject(); acc.addProperty("id", "77");
        server.store.table("accounts").put("77", acc);
        server.store.sessions.put("sess1", "77");
        SpStore.getInstance().edit().putString("session_key", "sess1").commit();
        UserModel u = new UserModel(); u.serverId = 77; u.height = 175; u.gender = 1; u.userType = 0; u.accountType = 0;
        u.birthday = new Date(90, 1, 1); u.nickName = "Ann";
        new app.account.UserManager().setCurrentUser(u);
    }

    @Test
    public void flow() throws Exception {
        ShadowLog.stream = System.out;
        tmpSignIn();
        ScaleDevice scale = new ScaleDevice("C4:7C:8D:6A:11:22", "QN-Scale");
        ScaleDevice.phoneBluetoothOn();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        scale.powerOn();
        List<ScanDevice> shown = ReflectionHelpers.getField(bind.bleWaveView, "devices");
        StandIn.until("the scale is shown", () -> !shown.isEmpty());
        ScanDevice d = shown.get(0);
        System.out.println("RECT " + d.getRect() + " view " + bind.bleWaveView.getWidth() + "x" + bind.bleWaveView.getHeight() + " shown=" + bind.bleWaveView.isShown()+ " cl=" + bind.bleWaveView.getClickListener());
        BindScaleTest.tap(bind.bleWaveView, d.getRect().centerX(), d.getRect().centerY());
        StandIn.until("x", () -> true);
        System.out.println("NEXT0 " + Shadows.shadowOf((Activity) bind).peekNextStartedActivity() + " calls " + server.calls());

        System.out.println("NEXT " + Shadows.shadowOf((Activity) bind).peekNextStartedActivity() + " calls " + server.calls());
        StandIn.until("the scale is bound", () -> Shadows.shadowOf((Activity) bind).getNextStartedActivity() != null);
        System.out.println("CALLS " + server.calls());
        System.out.println("DEV " + new TorraVelDeviceManager().getDeviceByMac(scale.mac));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.until("connected", scale::connected);
        scale.stepOn(62.5, 500);
        StandIn.until("uploaded", () -> !server.store.table("measurements").isEmpty());
        System.out.println("CALLS " + server.calls());
        System.out.println("ROWS " + server.store.table("measurements"));
    }
}
