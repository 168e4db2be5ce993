package com.tormenix.app.device;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.domain.measure.MeasuredData;
import com.tormenix.app.firebase.MyFirebaseMessagingService;
import com.tormenix.app.main.view.activity.MaskNewActivity;
import com.tormenix.app.history.view.NewHistoryActivity;
import com.tormenix.app.main.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.account.UserManager;
import com.google.firebase.messaging.RemoteMessage;
import trend.TrendFragment;
import repository.DeviceRepository;
import repository.MeasuredDataRepository;
import server.DeviceEndpoints;

/** A Wi-Fi scale uploads a measurement itself; the server's push brings it into the app, and History shows it. */
@RunWith(RobolectricTestRunner.class)
public class WifiRecordTest {
    @Test
    public void aPushedWifiRecordIsSyncedAndShownInHistory() {
        String email = "wifirecord@example.com";
        StandIn.signIn(email);
        long user = UserManager.INSTANCE.getCurrentUser().serverId;
        MyDeviceTest.boundOnServer(email, MyDeviceTest.WSP, "QN-WSP", "0101");
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.until("the scale is stored", () -> new DeviceRepository().findDeviceByMac(MyDeviceTest.WSP) != null);

        DeviceEndpoints.upload(StandIn.server().store, MyDeviceTest.WSP, 72.4, 480, System.currentTimeMillis() - 60_000);
        Bundle push = new Bundle();
        push.putString("push_type", "wifi_api");
        push.putString("push_code", "measurement");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        StandIn.until("the record is synced", () -> !MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).isEmpty());
        List<MeasuredData> rows = MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user);
        assertEquals(72.4f, rows.get(0).getWeight(), 0.01f);
        assertEquals(MyDeviceTest.WSP, rows.get(0).getMac());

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
