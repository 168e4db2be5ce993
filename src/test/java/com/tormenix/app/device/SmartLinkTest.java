/*
 * Each test signs in through StandIn, builds one screen of the Wi-Fi set-up under Robolectric,
 * drives it by clicking views, and checks either the intent that screen started or the rows in
 * StandIn.server().store. The open helper chains the screens: it takes the intent the current
 * screen started, checks its class, and builds the next screen from it. Waits on background work
 * go through StandIn.until, and main-looper delays through WifiSetupTest.later. The scale field
 * keeps the listening SmartLinkScale until the @After method closes it.
 */
package com.tormenix.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.measure.view.view.AddDeviceActivity;
import com.tormenix.app.system.view.widget.RulerView;
import com.tormenix.app.user.view.activity.RegisterWeightActivity;
import com.tormenix.app.wifidevice.result.WiFiModel;
import com.tormenix.app.wifidevice.view.ConnectWiFiActivity;
import com.tormenix.app.wifidevice.view.SetWiFiPwdActivity;
import com.tormenix.app.wifidevice.wifiview.activity.MatchNetworkActivity;
import com.tormenix.app.wifidevice.wifiview.activity.NativeWifiSacleActivity;
import com.tormenix.app.wifidevice.wifiview.activity.PairNetWifiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.SpStore;
import server.AccountEndpoints;

import device.ScaleDevice;
import device.SmartLinkScale;

/**
 * SmartLink Wi-Fi set-up from the add screen's Wi-Fi card: the phone sends the home network's name and
 * password over the Wi-Fi, a Wi-Fi scale in pairing mode (the stand-in on this machine) joins it and
 * answers with its mac, and the app binds the scale the server now knows once the new user gives a weight.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkTest {
    /**
     * Set only by the first test; JUnit makes a new instance for each test, so every other test
     * leaves it null.
     */
    private SmartLinkScale scale;

    @After
    public void switchOff() {
        // The null check lets the tests that never create a scale pass through the teardown.
        if (scale != null) scale.close();
    }

    /**
     * The server store is read again on each call, so a poll inside StandIn.until sees each new
     * write.
     */
    private static JsonObject mainUser(String email) {
        return AccountEndpoints.mainUser(StandIn.server().store, StandIn.server().store.find("accounts", "email", email));
    }

    /**
     * The from screen must already have started an activity. getNextStartedActivity removes that
     * intent, so a second call on the same screen returns the one started after it, or null.
     */
    static Activity open(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void aWifiScaleJoinsTheHomeNetworkAndIsBound() throws Exception {
        String mac = "C4:7C:8D:6A:40:01";
        StandIn.signIn("smartlink@example.com");
        // The id is kept as a string so it can be compared with the user_id on the devices row
        // bound later.
        String account = StandIn.server().store.find("accounts", "email", "smartlink@example.com").get("id").getAsString();
        ScaleDevice.phoneOnWifi("Home");
        // The scale listens with network "Home" and password "secret-wifi", and the phone is on
        // "Home", so binding succeeds only if the app sends exactly these.
        scale = new SmartLinkScale(mac, "QN-Wifi", "0201", StandIn.server().store).wifi("Home", "secret-wifi").listen();

        Activity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        // The card is picked by a fixed child index, so reordering the layout's children changes
        // which card is clicked.
        ViewGroup cards = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
        cards.getChildAt(2).performClick(); // the Wi-Fi scale card
        Activity wifiPage = open(add, NativeWifiSacleActivity.class);
        // The name is filled in from the network set by phoneOnWifi("Home").
        assertEquals("Home", ((TextView) wifiPage.findViewById(R.id.native_wifi_name)).getText().toString());
        ((EditText) wifiPage.findViewById(R.id.native_wifi_password)).setText("secret-wifi");
        wifiPage.findViewById(R.id.wifi_btn).performClick();
        Activity match = open(wifiPage, MatchNetworkActivity.class);
        match.findViewById(R.id.match_network_btn).performClick();
        Activity pairing = open(match, PairNetWifiActivity.class);
        // peek leaves the intent in place so that open() can take it on the next line.
        StandIn.until("the scale joined and the app found it", () -> shadowOf(pairing).peekNextStartedActivity() != null);
        Activity weight = open(pairing, RegisterWeightActivity.class);
        weight.findViewById(R.id.sureBtn).performClick();
        // The bind runs in the background after the weight is confirmed, so the test polls for the
        // row.
        StandIn.until("the scale is bound", () -> StandIn.server().store.find("devices", "mac", mac) != null);
        // "QN-Wifi" and the account id come from the SmartLinkScale constructor and signIn, which
        // checks that the row belongs to this account.
        assertEquals("QN-Wifi", StandIn.server().store.find("devices", "mac", mac).get("scale_name").getAsString());
        assertEquals(account, StandIn.server().store.find("devices", "mac", mac).get("user_id").getAsString());
    }

    @Test
    public void aWeightPickedInPoundsIsSavedInKilograms() {
        StandIn.signIn("weightlb@example.com");
        // commit writes synchronously, so the unit is already set when the screen is created
        // below.
        SpStore.getInstance().editPersistent().putInt("unit_weight", 2).commit(); // lb
        Activity weight = Robolectric.buildActivity(RegisterWeightActivity.class,
                RegisterWeightActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        RulerView ruler = weight.findViewById(R.id.rulerView);
        // the ruler shows 65 kg in pounds (143.3) and reports that when drawn
        ruler.setInitialValue(65f);
        ruler.updateScrollBounds();
        // createBitmap throws for a zero width or height, so this relies on setup() having laid
        // the ruler out at a real size.
        ruler.draw(new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888)));
        weight.findViewById(R.id.sureBtn).performClick();
        StandIn.until("the weight saved", () -> mainUser("weightlb@example.com").has("weight"));
        // 143.3 lb / 2.20462 ≈ 64.9999 kg, so the 0.05 tolerance absorbs the rounding in the kg to
        // lb to kg round trip.
        assertEquals(65f, mainUser("weightlb@example.com").get("weight").getAsFloat(), 0.05f);
    }

    @Test
    public void theWifiPasswordGoesOnAsTyped() {
        StandIn.signIn("spaces@example.com");
        ScaleDevice.phoneOnWifi("Home");
        Activity wifiPage = Robolectric.buildActivity(NativeWifiSacleActivity.class).setup().get();
        ((EditText) wifiPage.findViewById(R.id.native_wifi_password)).setText("my home wifi ");
        wifiPage.findViewById(R.id.wifi_btn).performClick();
        // The trailing space must reach the intent's password extra, so any trimming of the field
        // would fail here.
        assertEquals("my home wifi ", shadowOf(wifiPage).getNextStartedActivity().getStringExtra("password"));
    }

    @Test
    public void aCorrectedWifiPasswordIsTheOneSentAgain() {
        StandIn.signIn("retry@example.com");
        ScaleDevice.phoneOnWifi("Home");
        Activity setPwd = Robolectric.buildActivity(SetWiFiPwdActivity.class).setup().get();
        setPwd.findViewById(R.id.nextBtn).performClick(); // past the guide
        ((EditText) setPwd.findViewById(R.id.wifiPasswordEt)).setText("secret-wfii");
        setPwd.findViewById(R.id.nextBtn).performClick();
        // Each click starts its own intent, and the next call to getNextStartedActivity returns
        // the later one.
        assertEquals("secret-wfii", ((WiFiModel) shadowOf(setPwd).getNextStartedActivity().getParcelableExtra("key_wifi_model")).password);
        // the pairing failed and the user came back: the password corrected, next again
        ((EditText) setPwd.findViewById(R.id.wifiPasswordEt)).setText("secret-wifi");
        setPwd.findViewById(R.id.nextBtn).performClick();
        // The same screen instance is used again, so this checks that the intent carries the
        // edited text and not the value sent the first time.
        assertEquals("secret-wifi", ((WiFiModel) shadowOf(setPwd).getNextStartedActivity().getParcelableExtra("key_wifi_model")).password);
    }

    @Test
    public void theConnectScreenOffersNextOnceThePhoneJoinsWifi() {
        StandIn.signIn("connect@example.com");
        ConnectWiFiActivity connect = Robolectric.buildActivity(ConnectWiFiActivity.class).setup().get();
        connect.getSetButton().performClick(); // not on Wi-Fi: the system's Wi-Fi settings
        // The settings intent is taken here so that open() below finds SetWiFiPwdActivity and not
        // it.
        shadowOf(connect).getNextStartedActivity();
        ScaleDevice.phoneOnWifi("Home");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper lets the receiver handle the broadcast before the button is
        // checked.
        WifiSetupTest.later(0);
        assertEquals(View.VISIBLE, connect.getSetButton().getVisibility());
        connect.getSetButton().performClick();
        open(connect, SetWiFiPwdActivity.class);
    }

    @Test
    public void theConnectScreenLeftStopsListeningForWifi() {
        StandIn.signIn("connect-left@example.com");
        // The controller is kept so the screen can be taken through pause, stop and destroy.
        ActivityController<ConnectWiFiActivity> controller = Robolectric.buildActivity(ConnectWiFiActivity.class).setup();
        ConnectWiFiActivity connect = controller.get();
        connect.getSetButton().performClick(); // not on Wi-Fi: the system's Wi-Fi settings
        controller.pause().stop().destroy();
        // The receiver is looked up by identity, so a receiver registered twice would still fail
        // this check.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() == connect.getReceiver()));
    }
}
