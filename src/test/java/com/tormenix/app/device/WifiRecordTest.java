package com.tormenix.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.domain.measure.MeasuredData;
import com.tormenix.app.history.view.NewHistoryActivity;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.main.view.activity.MaskNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import app.account.UserManager;
import repository.DeviceRepository;
import repository.MeasuredDataRepository;
import server.DeviceEndpoints;
import trend.TrendFragment;
import utils.PushUtils;

/** A Wi-Fi scale uploads a measurement itself; the server's push brings it into the app, and History shows it. */
@RunWith(RobolectricTestRunner.class)
public class WifiRecordTest {
    @Test
    public void aPushedWifiRecordIsSyncedAndShownInHistory() {
        String email = "wifirecord@example.com", mac = "C4:7C:8D:6A:50:01";
        StandIn.signIn(email);
        long user = UserManager.INSTANCE.getCurrentUser().serverId;
        MyDeviceTest.boundOnServer(email, mac, "QN-WSP", "0000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.until("the scale is stored", () -> new DeviceRepository().findDeviceByMac(mac) != null);
        StandIn.until("the start's sync is done", () -> datasync.MeasuredDataManager.INSTANCE.getSyncStateMap().get(user) == null);

        DeviceEndpoints.upload(StandIn.server().store, mac, 72.4, 480, System.currentTimeMillis() - 60_000);
        // the push the server sends for it, as the messaging service hands it on
        PushUtils.INSTANCE.handlePush(RuntimeEnvironment.getApplication(), "wifi_api", "measurement");
        StandIn.until("the record is synced", () -> !MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).isEmpty());
        List<MeasuredData> rows = MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user);
        assertEquals(72.4f, rows.get(0).getWeight(), 0.01f);
        assertEquals(mac, rows.get(0).getMac());
        // the server gives it the values of a scale's record (72.4 kg at 170 cm, 480 ohm), and the weight page shows it (in lb, the unit until one is chosen)
        assertEquals(25.1f, rows.get(0).getBmi(), 0.01f);
        assertTrue(rows.get(0).getBodyfat() > 0 && rows.get(0).getMuscle() > 0 && rows.get(0).getBodyage() > 0);
        StandIn.until("the weight page's header", () -> "159.6".contentEquals(((TextView) main.findViewById(R.id.curWeightTv)).getText()));

        // History (the Trend tab's history button) lists it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TrendFragment.Companion.newInstance(false, user)).commitNow();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        host.findViewById(R.id.rightImage).performClick();
        NewHistoryActivity history = Robolectric.buildActivity(NewHistoryActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(MaskNewActivity.class, Shadows.shadowOf(history).getNextStartedActivity()).setup().get().rootView.performClick();
        assertEquals(1 + 1, history.contentRc.getAdapter().getItemCount()); // the calendar, then the day's record
    }
}
