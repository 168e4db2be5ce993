/*
 * Checks that measurements stored on the server for an account reach the local repository through
 * the app's sync. serverRecord builds a measurement row the way the app would and inserts it into
 * StandIn.server()'s store under the user's account. The test then starts the main screen and
 * waits for the repository to fill. The only test does not use synced; that helper calls the
 * repository's sync directly and checks the row count.
 */
package com.tormenix.app.history;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tormenix.app.StandIn;
import com.tormenix.app.domain.measure.MeasuredData;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import converter.MeasuredDataConverter;
import repository.MeasuredDataRepository;

/** On start the main screen brings the account's records from the server into the repository. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /** A record another phone uploaded: the row synchronize.json stores (the record's fields). */
    public static JsonObject serverRecord(long user, float weight, float bodyfat, long time) {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(user);
        md.setWeight(weight);
        md.setBodyfat(bodyfat);
        md.setTimeStamp(time);
        // The row is the Gson tree of the converted entity, so its field names match those the
        // app's own entity serializes to.
        JsonObject row = new Gson().toJsonTree(new MeasuredDataConverter().toEntity(md)).getAsJsonObject();
        // Copies account_id from the user's row in the users table, so the server lists the record
        // under the same account the signed-in user belongs to.
        row.add("account_id", StandIn.server().store.find("users", "id", String.valueOf(user)).get("account_id"));
        row.addProperty("created_at", System.currentTimeMillis());
        StandIn.server().store.insert("measurements", row);
        // Reads the id the row holds after the insert and stores it as serverId; the test compares
        // it with the serverId of the synced local record.
        row.addProperty("serverId", row.get("id").getAsLong());
        return row;
    }

    /** Brings the rows into the repository with the app's own sync call (as the main screen does). */
    public static void synced(long user, JsonObject... rows) {
        // blockingFirst waits for the sync's first emission, so the repository count below is read
        // only after that result has arrived.
        MeasuredDataRepository.INSTANCE.synchronizeMeasuredData(user).blockingFirst();
        // The count must equal the number of rows passed; any extra or missing local record for
        // the user fails here.
        assertEquals(rows.length, MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).size());
    }

    @Test
    public void recordsMeasuredElsewhereArriveOnStart() {
        long user = HistoryTest.signIn("uma@example.com");
        JsonObject row = serverRecord(user, 64.3f, 0f, 1765800000000L);
        Robolectric.buildActivity(MainActivity.class).create();
        // The main screen starts its sync without blocking, so the test polls until at least one
        // record for the user is stored locally.
        StandIn.until("synced", () -> !MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).isEmpty());
        List<MeasuredData> rows = MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user);
        // Matching serverId shows the local record came from this server row, not from a new local
        // measurement.
        assertEquals(row.get("serverId").getAsLong(), (long) rows.get(0).getServerId());
        assertEquals(64.3f, rows.get(0).getWeight(), 0.01f);
    }
}
