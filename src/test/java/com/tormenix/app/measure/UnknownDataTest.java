/*
 * Tests data the server holds without a user, from push to assignment. The first test writes a
 * device row and an unassigned measurement for the account straight into the server store. A push
 * then shows the weight page's banner, and the test walks the list and assign screens. It checks
 * the server moved the weight into measurements and the phone pulled the record. The second test
 * counts server calls to show one broadcast causes a single list fetch after the main screen was
 * paused and resumed. findText and clickText are depth-first view searches, and MeasureMenuTest
 * reuses findText.
 */
package com.tormenix.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.push.FcmHost;
import com.tormenix.app.measure.view.activity.UnKnownAssignActivity;
import com.tormenix.app.measure.view.activity.UnKnownMeasureDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.account.UserManager;
import broadcast.LocalBroadcaster;
import repository.MeasuredDataRepository;
import server.Store;

/** Data the server could not assign: listed, chosen and given to a user of the account. */
@RunWith(RobolectricTestRunner.class)
public class UnknownDataTest {
    @Test
    public void chosenDataIsAssignedToTheUserPickedAndComesHome() {
        StandIn.signIn("unknown@example.com");
        Store store = StandIn.server().store;
        // The account row's id ties the device and the unassigned measurement to this account as
        // user_id and account_id.
        String account = store.find("accounts", "email", "unknown@example.com").get("id").getAsString();
        // the account's scale stored a weight while nobody it knew stood on it, and sent it to the server
        JsonObject scale = new JsonObject();
        // The MAC is the one the bind tests use, so the measurement names a scale this account
        // owns.
        scale.addProperty("mac", BindScaleTest.MAC);
        scale.addProperty("user_id", account);
        scale.addProperty("scale_name", "QN-Scale");
        scale.addProperty("internal_model", "0000");
        store.insert("devices", scale);
        JsonObject temp = new JsonObject();
        temp.addProperty("account_id", account);
        temp.addProperty("mac", BindScaleTest.MAC);
        temp.addProperty("weight", 58.2);
        temp.addProperty("timestamp", 1765000000L);
        temp.addProperty("accuracy_flag", 0);
        temp.addProperty("resistance", 520);
        // The id of the inserted row is kept so the test can later check the row was removed.
        String id = store.insert("measurement_temps", temp).get("id").getAsString();

        // the server's push shows the weight page's banner, which opens the list
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The banner is looked up once before the push so the same view is polled until it shows.
        View banner = home.get().findViewById(R.id.unknown_rl);
        // FcmHost turns each pair into an intent extra and starts the app's messaging service with
        // it.
        FcmHost.deliver(home.get(), "{\"push_type\":\"wifi_api\",\"push_code\":\"unknown_measurement\"}");
        StandIn.until("the banner", () -> banner.getVisibility() == View.VISIBLE);
        home.get().findViewById(R.id.unknown_btn).performClick();
        // Paused as if covered by the list; it is resumed only after the result is delivered, so
        // the return path runs in that order.
        home.pause();
        UnKnownMeasureDataActivity list = Robolectric.buildActivity(UnKnownMeasureDataActivity.class,
                Shadows.shadowOf(home.get()).getNextStartedActivity()).setup().get();
        list.getTitleBar().getRightTv().performClick(); // choose all
        // Searched from the decor view, so the distribute label is found anywhere in the window.
        clickText(list.getWindow().getDecorView(), list.getString(R.string.distribute));
        Intent next = Shadows.shadowOf((Activity) list).getNextStartedActivity();

        UnKnownAssignActivity assign = Robolectric.buildActivity(UnKnownAssignActivity.class, next).setup().get();
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout then gives the list a
        // 1000x2000 box, which creates the row views so child 0 exists.
        assign.mRv.measure(0, 0);
        assign.mRv.layout(0, 0, 1000, 2000);
        assign.mRv.getChildAt(0).performClick(); // the account's own user
        assign.mOkBtn.performClick();
        // The assign screen finishes itself after OK, and the test waits for that before it reads
        // the server store.
        StandIn.until("the data is assigned", assign::isFinishing);
        // Assigning deletes the unassigned row from the server store.
        assertNull(store.table("measurement_temps").get(id));
        long user = new UserManager().getCurrentUser().serverId;
        assertEquals(58.2f, store.find("measurements", "userId", String.valueOf(user)).get("weight").getAsFloat(), 0.01f);

        // back on the weight page: the record is the user's (History lists it) and the banner goes
        Shadows.shadowOf((Activity) list).callOnActivityResult(100, Activity.RESULT_OK, null); // as the assign screen asked
        home.resume();
        StandIn.until("the record on the phone", () -> MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).size() == 1);
        StandIn.until("the banner goes", () -> banner.getVisibility() == View.GONE);
    }

    /** The weight page left and come back to: the list's notice fetches the unassigned data once, not once per return. */
    @Test
    public void aNoticeFetchesOnceAfterTheWeightPageCameBack() {
        StandIn.signIn("unknown-once@example.com");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Pause then resume is the leave and return; a receiver added on each resume and never
        // removed would make the broadcast below fetch more than once.
        home.pause();
        home.resume();
        // Lets the calls made by startup finish first, so none of them lands after the baseline
        // and gets counted.
        quiet();
        int before = StandIn.server().calls().size();
        LocalBroadcaster.getInstance(home.get()).send(new Intent("action_send_unknown_measure"));
        StandIn.until("the fetch", () -> StandIn.callsSince(before).contains(LIST));
        // Waits again so a second fetch would have time to arrive before the calls are counted.
        quiet();
        assertEquals(1, StandIn.callsSince(before).stream().filter(LIST::equals).count());
    }

    /**
     * Matched exactly against the server's recorded calls as method and path.
     */
    private static final String LIST = "GET measurement_temps/list_measurement_temps.json";

    /** Runs until the server has had no call for a second. */
    private static void quiet() {
        // last[0] is the previous call count and last[1] how many checks in a row saw it
        // unchanged. Starting at -1 means the first check always resets the streak; with a steady
        // count of 5, the streak reaches 40 on the 41st check, and any new call resets it to 0.
        int[] last = {-1, 0};
        StandIn.until("the calls done", () -> {
            int n = StandIn.server().calls().size();
            last[1] = n == last[0] ? last[1] + 1 : 0;
            last[0] = n;
            return last[1] >= 40;
        });
    }

    static boolean findText(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // long as the characters are equal.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (findText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the result of performClick, which is false when the matching view has no click
     * listener; the search then goes on to the next siblings.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v.performClick();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
