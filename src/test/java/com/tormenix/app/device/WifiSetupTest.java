package com.tormenix.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.BindScaleTest;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.measure.view.activity.NativeWifiScaleActivity;
import com.tormenix.app.measure.view.activity.PairNetScaleActivity;
import com.tormenix.app.measure.view.activity.PairTipsActivity;
import com.tormenix.app.system.view.activity.WifiLocationPermissionDescActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import decoder.DecoderFactory;
import device.ScaleDevice;
import devicemanager.TorraVelDeviceManager;
import prefs.SpStore;

/**
 * Wi-Fi set-up of a WSP scale over Bluetooth: the scale's Wi-Fi page takes the home network's
 * password, the tips page fetches the scale's server settings and connects to the scale once it is lit
 * up (the main screen held it), and the pairing page sends it all; the scale joins, or reports failure
 * for a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest {

    /** From the scale's Wi-Fi page to the pairing page's result, the phone on "Home"; returns the pairing page. */
    static PairNetScaleActivity pair(String email, ScaleDevice scale, String password) throws Exception {
        String mac = scale.mac;
        StandIn.signIn(email);
        MyDeviceTest.boundOnServer(email, mac, "QN-WSP", "0000");
        ScaleDevice.phoneBluetoothOn();
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.until("the scale and its model are stored", () -> {
            TorraVelDeviceModel model = new TorraVelDeviceManager().getDeviceByMac(mac);
            return model != null && model.isWSPScale();
        });
        ScaleDevice.phoneOnWifi("Home");
        scale.powerOn();
        StandIn.until("the main screen connects to the scale", scale::connected);

        NativeWifiScaleActivity wifiPage = Robolectric.buildActivity(NativeWifiScaleActivity.class,
                NativeWifiScaleActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), new TorraVelDeviceManager().getDeviceByMac(mac))).setup().get();
        assertEquals("Home", ((EditText) wifiPage.findViewById(R.id.native_wifi_name)).getText().toString());
        ((EditText) wifiPage.findViewById(R.id.native_wifi_password)).setText(password);
        wifiPage.findViewById(R.id.wifi_btn).performClick();

        PairTipsActivity tips = Robolectric.buildActivity(PairTipsActivity.class, shadowOf((Activity) wifiPage).getNextStartedActivity()).setup().get();
        StandIn.until("the scale's server settings are stored", () -> !SpStore.getInstance().getString("secret_key", "").isEmpty());
        // held by the main screen, the scale does not advertise: the page asks for it to be lit up
        assertEquals("Step on the scale to light it up", ((TextView) tips.findViewById(R.id.pair_tip_tv)).getText().toString());
        scale.powerOff(); // dark a while after, its link dropped
        scale.powerOn(); // stepped on, it lights up
        StandIn.until("the scale is connected and ready", () -> scale.connected() && DecoderFactory.get().createWspAdapter() != null);
        later(2000); // the tips page moves on

        PairNetScaleActivity pairing = Robolectric.buildActivity(PairNetScaleActivity.class, shadowOf((Activity) tips).getNextStartedActivity()).setup().get();
        later(2000); // the pairing page sends the settings
        StandIn.until("the scale has the key", () -> scale.wifiSettings()[4] != null);
        scale.powerOff(); // it goes dark before the app takes its result
        later(3000); // the scale's result
        later(2000); // the success animation
        return pairing;
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String status(Activity page) {
        return ((TextView) page.findViewById(R.id.wifiStatusTv)).getText().toString();
    }

    @Test
    public void theScaleJoinsTheHomeNetwork() throws Exception {
        String mac = "C4:7C:8D:6A:30:01";
        ScaleDevice scale = new ScaleDevice(mac, "QN-WSP").wifi("Home", "secret-wifi");
        PairNetScaleActivity pairing = pair("wifi@example.com", scale, "secret-wifi");
        assertEquals(pairing.getString(R.string.connection_successful), status(pairing));

        // the scale got the network, the server's addresses and the key the server issued for it
        String[] settings = scale.wifiSettings();
        JsonObject key = StandIn.server().store.find("wsp_keys", "mac", mac);
        assertEquals("Home", settings[0]);
        assertEquals("secret-wifi", settings[1]);
        assertEquals(SpStore.getInstance().getString("server_url", ""), settings[2]);
        assertEquals(SpStore.getInstance().getString("ota_url", ""), settings[3]);
        assertEquals(key.get("secret_key").getAsString(), settings[4]);
        // the account's scale is on Home now
        StandIn.until("the scale's Wi-Fi is saved", () -> StandIn.server().store.find("devices", "mac", mac).has("wifi_name"));
        assertEquals("Home", StandIn.server().store.find("devices", "mac", mac).get("wifi_name").getAsString());

        // the main screen then measures with a Bluetooth scale bound next
        ScaleDevice body = new ScaleDevice("C4:7C:8D:6A:11:22", "QN-Scale");
        BindScaleTest.bind(body);
        later(300); // it advertises again
        StandIn.until("the main screen connects to it", body::connected);
    }

    @Test
    public void aWrongPasswordEndsInTheFailureHints() throws Exception {
        String mac = "C4:7C:8D:6A:30:02";
        ScaleDevice scale = new ScaleDevice(mac, "QN-WSP").wifi("Home", "secret-wifi");
        PairNetScaleActivity pairing = pair("wifi-typo@example.com", scale, "secret-wfii");
        assertEquals(pairing.getString(R.string.wifi_device_pair_fail), status(pairing));
        assertEquals(View.VISIBLE, pairing.findViewById(R.id.pair_net_failed_hint).getVisibility());
        assertEquals(false, StandIn.server().store.find("devices", "mac", mac).has("wifi_name"));
    }

    @Test
    public void theWifiPageAsksForWifiWhenItIsSwitchedOff() {
        String mac = "C4:7C:8D:6A:30:03";
        StandIn.signIn("wifi-off@example.com");
        MyDeviceTest.boundOnServer("wifi-off@example.com", mac, "QN-WSP", "0000");
        ScaleDevice.phoneBluetoothOn(); // the app's permissions granted
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.until("the scale and its model are stored", () -> {
            TorraVelDeviceModel model = new TorraVelDeviceManager().getDeviceByMac(mac);
            return model != null && model.isWSPScale();
        });
        ScaleDevice.phoneOnWifi("Home");
        NativeWifiScaleActivity wifiPage = Robolectric.buildActivity(NativeWifiScaleActivity.class,
                NativeWifiScaleActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), new TorraVelDeviceManager().getDeviceByMac(mac))).setup().get();
        // the phone's Wi-Fi is switched off while the page shows
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        later(0);
        assertEquals(wifiPage.getString(R.string.setting_wifi), ((Button) wifiPage.findViewById(R.id.wifi_btn)).getText().toString());
    }

    @Test
    public void theLocationExplanationAsksOnlyWhenTapped() {
        StandIn.signIn("wifi-location@example.com");
        Activity explain = Robolectric.buildActivity(WifiLocationPermissionDescActivity.class,
                WifiLocationPermissionDescActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        later(0);
        // the location permission not granted: the page explains and waits
        assertNull(shadowOf(explain).getLastRequestedPermission());
        explain.findViewById(R.id.openTv).performClick();
        later(0);
        assertNotNull(shadowOf(explain).getLastRequestedPermission());
    }
}
