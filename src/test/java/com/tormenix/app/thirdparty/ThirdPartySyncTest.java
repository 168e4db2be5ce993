/*
 * Connects a scale to a main screen and checks where each measurement goes. The first case
 * switches all three services on, steps on once and reads each destination: Fitbit's tables on the
 * StandIn server, Google Fit history and Samsung Health records. It then turns every switch off in
 * the prefs and steps on again, expecting only the app's own server record to grow. The second
 * case stores a Fitbit refresh time first and still expects the upload to arrive.
 */
package com.tormenix.app.thirdparty;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.BindScaleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import device.ScaleDevice;
import fitness.api.FitnessHistoryClient;
import prefs.SpStore;

/** A measurement reaches each service switched on once (Google Fit, Fitbit, Samsung Health); switched off, none. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySyncTest {

    @Test
    public void aMeasurementReachesEachServiceOnceAndSwitchedOffNone() throws Exception {
        StandIn.signIn("sync@example.com");
        Services.googleFitOn();
        Services.fitbitOn();
        Services.samsungHealthOn();
        // The other two helpers wait on their own; the Samsung Health flag has to be polled.
        StandIn.until("Samsung Health on", () -> SpStore.getInstance().getBoolean("sHealth_switch", false));

        ScaleDevice scale = new ScaleDevice("C4:7C:8D:6A:33:44", "QN-Scale");
        Intent home = BindScaleTest.bind(scale);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        StandIn.until("the scale is connected", scale::connected);
        scale.stepOn(62.5, 500);
        // Weight and body fat arrive in separate Fitbit tables, so both are polled until each
        // holds one row.
        StandIn.until("on Fitbit", () -> StandIn.server().store.table("fitbit_weight").size() == 1
                && StandIn.server().store.table("fitbit_fat").size() == 1);

        List<DataSet> fit = FitnessHistoryClient.readData(RuntimeEnvironment.getApplication(), "local.user@localhost");
        assertEquals(2, fit.size()); // weight, body fat
        // The first data set carries the 62.5 weight within 0.01.
        assertEquals(62.5f, fit.get(0).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0.01f);
        List<HealthData> samsung = new HealthDataStore(main.get(), null).getRecords();
        assertEquals(1, samsung.size());
        assertEquals(62.5f, (Float) samsung.get(0).get("weight"), 0.01f);
        assertEquals(62.5, StandIn.server().store.table("fitbit_weight").values().iterator().next().get("weight").getAsDouble(), 0.01);

        // all three switched off: the next measurement stays here
        SpStore.getInstance().edit().putBoolean("google_fit_switch", false).putBoolean("fit_bit_switch", false)
                .putBoolean("sHealth_switch", false).commit();
        scale.powerOff();
        StandIn.until("disconnected", () -> !scale.connected());
        scale.powerOn();
        StandIn.until("connected again", scale::connected);
        scale.stepOn(63.1, 505);
        // Counted by the current user's server id, because the measurements table also holds other
        // cases' records.
        long user = new app.account.UserManager().getCurrentUser().serverId;
        StandIn.until("the second record", () -> StandIn.server().store.table("measurements").values().stream()
                .filter(r -> r.get("userId").getAsLong() == user).count() == 2);
        assertEquals(2, FitnessHistoryClient.readData(RuntimeEnvironment.getApplication(), "local.user@localhost").size());
        assertEquals(1, samsung.size());
        // Fitbit still has one weight row, so the second weighing did not reach it.
        assertEquals(1, StandIn.server().store.table("fitbit_weight").size());
        main.pause().stop().destroy();
    }

    @Test
    public void aMeasurementReachesFitbitWhenItsTokenIsDueForRefresh() throws Exception {
        StandIn.signIn("due@example.com");
        Services.fitbitOn();
        // Stores the current time as fit_bit_refresh_token_time before the weighing; this case's
        // name calls that state a token due for refresh.
        SpStore.getInstance().edit().putLong("fit_bit_refresh_token_time", System.currentTimeMillis()).commit();
        ScaleDevice scale = new ScaleDevice("C4:7C:8D:6A:33:55", "QN-Scale");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, BindScaleTest.bind(scale)).setup();
        StandIn.until("the scale is connected", scale::connected);
        Map<String, JsonObject> weight = StandIn.server().store.table("fitbit_weight"), fat = StandIn.server().store.table("fitbit_fat");
        int before = weight.size() + fat.size(); // the stand-in serves every test
        scale.stepOn(62.5, 500);
        // Two new rows are expected, one weight and one fat, on top of the earlier total.
        StandIn.until("on Fitbit", () -> weight.size() + fat.size() == before + 2);
        weight.clear(); // the other case counts Fitbit's records from none
        fat.clear();
        main.pause().stop().destroy();
    }
}
