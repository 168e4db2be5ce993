/*
 * Feeds push payloads as JSON strings through FcmHost and checks what each push type changes under
 * Robolectric. A message posts a notification, a family request lights the mineRedDot view on an
 * open main screen, each Wi-Fi scale code sends its own local broadcast, ble_debug stores a flag
 * without notifying, and a new token becomes a server row for the account. Listeners are
 * registered with heard before the push they observe, since a receiver added afterwards would miss
 * it.
 */
package com.tormenix.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import prefs.SpStore;

/** Push messages handed to the app's messaging service as the host does, one per type it handles; the token it sends. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The local broadcasts of this action from now on. */
    private static List<Intent> heard(String action) {
        // Receivers added here are never unregistered, so each stays on the app's
        // LocalBroadcastManager for the rest of the test and keeps appending to its own list.
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter(action));
        return heard;
    }

    @Test
    public void aNotificationIsShown() {
        FcmHost.deliver(app(), "{\"push_type\":\"message\",\"push_code\":\"7\",\"notification_title\":\"New reply\",\"notification_body\":\"We answered your feedback\"}");
        // Reads every notification the shadow NotificationManager has recorded, so the count below
        // also proves no second notification was posted.
        List<Notification> shown = Shadows.shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification text is the payload's notification_body, not its title.
        assertEquals("We answered your feedback", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aFamilyRequestLightsTheMeTabsMark() {
        StandIn.signIn("pushed@example.com");
        List<Intent> marks = heard("action_red_dog");
        // Built with setup() so the activity runs through create, start and resume and its views
        // are laid out before the checks.
        Activity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app(), 0)).setup().get();
        // the main screen's own message checks (none unread) are all answered before the push
        int[] quiet = {0, 0};
        StandIn.until("the messages checked", () -> {
            // quiet[0] counts consecutive checks in which at least one mark broadcast has arrived
            // and the count has not changed since the previous check, while quiet[1] holds that
            // previous count; sizes 0, 1, 1, 1 give counts 0, 0, 1, 2, and the wait ends at the
            // 40th unchanged check.
            quiet[0] = !marks.isEmpty() && marks.size() == quiet[1] ? quiet[0] + 1 : 0;
            quiet[1] = marks.size();
            return quiet[0] == 40;
        });
        assertEquals(View.GONE, main.findViewById(R.id.mineRedDot).getVisibility());
        FcmHost.deliver(app(), "{\"push_type\":\"request_or_response_user\",\"push_code\":\"1\"}");
        // Runs the work the push posted to the main looper, so the dot's visibility is read after
        // it is updated.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mineRedDot).getVisibility());
    }

    @Test
    public void aWifiScaleMeasurementAsksForTheResync() {
        List<Intent> known = heard("action_send_known_measure");
        List<Intent> unknown = heard("action_send_unknown_measure");
        FcmHost.deliver(app(), "{\"push_type\":\"wifi_api\",\"push_code\":\"measurement\"}");
        // Each code maps to its own action: measurement is heard once on the known action, then
        // unknown_measurement once on the unknown one.
        assertEquals(1, known.size());
        FcmHost.deliver(app(), "{\"push_type\":\"wifi_api\",\"push_code\":\"unknown_measurement\"}");
        assertEquals(1, unknown.size());
    }

    @Test
    public void bleDebugSwitchesTheDebugLogOnWithoutANotification() {
        FcmHost.deliver(app(), "{\"push_type\":\"ble_debug\",\"push_code\":\"1\",\"notification_title\":\"debug\"}");
        assertTrue(SpStore.getInstance().getBoolean("key_ble_debug_enable", false));
        // size() counts posted notifications; zero shows ble_debug posts none even with a
        // notification_title in the payload.
        assertEquals(0, Shadows.shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aNewTokenIsSentForTheAccount() {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms"; // the device has Google Play services
        // Makes the package visible to lookups through the shadow PackageManager.
        Shadows.shadowOf(app().getPackageManager()).installPackage(services);
        StandIn.signIn("token@example.com");
        FcmHost.newToken(app(), "device-token-1");
        // The row is awaited rather than read right away, and fcm_tokens is keyed by the token
        // string itself.
        StandIn.until("the token stored", () -> StandIn.server().store.table("fcm_tokens").containsKey("device-token-1"));
        JsonObject row = StandIn.server().store.table("fcm_tokens").get("device-token-1");
        // The stored row ties the token to the signed-in account by its id, compared as strings.
        assertEquals(StandIn.server().store.find("accounts", "email", "token@example.com").get("id").getAsString(), row.get("account_id").getAsString());
    }
}
