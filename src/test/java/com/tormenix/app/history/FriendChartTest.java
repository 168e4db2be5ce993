/*
 * Seeds the server with a second account, links that account's main user to the signed-in account
 * through the family table, and stores two records of that user on the server. The test then calls
 * the sync for that user directly, waits for both records in MeasuredDataRepository and opens
 * FriendChartActivity for the user. Finally it reads the first data set of the chart fragment the
 * screen holds.
 */
package com.tormenix.app.history;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.tormenix.app.StandIn;
import com.tormenix.app.user.view.activity.FriendChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chart.WeightChartFragment;
import repository.MeasuredDataRepository;
import server.AccountEndpoints;
import server.Store;
import sync.UserSyncManager;

/** A remote family member picked on the Me tab: their records are synced and charted. */
@RunWith(RobolectricTestRunner.class)
public class FriendChartTest {
    @Test
    public void friendsRecordsAreCharted() {
        long me = HistoryTest.signIn("rae@example.com");
        Store store = StandIn.server().store;
        JsonObject profile = new JsonObject();
        profile.addProperty("nick_name", "sam");
        // createAccount makes the second account with its nickname profile; mainUser gives that
        // account's main user, whose id is the friend's user id.
        JsonObject friendAccount = AccountEndpoints.createAccount(store, "sam@example.com", "secret", profile);
        long friend = AccountEndpoints.mainUser(store, friendAccount).get("id").getAsLong();
        JsonObject link = new JsonObject(); // sam shared his user with rae
        // The family row pairs the signed-in account's id, read from its user row, with the
        // friend's user id.
        link.add("account_id", store.table("users").get(String.valueOf(me)).get("account_id"));
        link.addProperty("user_id", friend);
        store.insert("family", link);
        long now = System.currentTimeMillis();
        // The two records are one day apart in milliseconds, so the chart gets two points with the
        // newer one last.
        SyncTest.serverRecord(friend, 80.5f, 25f, now - 86_400_000L);
        SyncTest.serverRecord(friend, 80.1f, 24f, now);
        // what the Me tab does for a remote member: sync the user's records, then open the chart
        UserSyncManager.INSTANCE.syncUser(friend, RuntimeEnvironment.getApplication());
        StandIn.until("synced", () -> MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(friend).size() == 2);
        FriendChartActivity screen = Robolectric.buildActivity(FriendChartActivity.class, FriendChartActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), friend)).setup().get();
        WeightChartFragment chart = (WeightChartFragment) screen.getSupportFragmentManager().findFragmentByTag("TrendFragment");
        assertEquals(2, chart.chart.getData().getDataSets().get(0).getEntries().size());
        // 80.1 kg × 2.20462 ≈ 176.59 lb, within 0.05 of 176.6; index 1 is the newer record.
        assertEquals(176.6f, chart.chart.getData().getDataSets().get(0).getEntries().get(1).getY(), 0.05f); // 80.1 kg in pounds
    }
}
