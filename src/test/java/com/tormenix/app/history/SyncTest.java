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

import app.account.UserManager;
import converter.MeasuredDataConverter;
import repository.MeasuredDataRepository;

/** On start the main screen brings the account's records from the server into the repository. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Test
    public void recordsMeasuredElsewhereArriveOnStart() {
        StandIn.signIn("uma@example.com");
        long user = UserManager.INSTANCE.getCurrentUser().serverId;
        String account = StandIn.server().store.find("accounts", "email", "uma@example.com").get("id").getAsString();
        // a record another phone uploaded: the row synchronize.json stores (the record's fields)
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(user);
        md.setWeight(64.3f);
        md.setTimeStamp(1765800000000L);
        JsonObject row = new Gson().toJsonTree(new MeasuredDataConverter().toEntity(md)).getAsJsonObject();
        row.addProperty("account_id", account);
        row.addProperty("created_at", System.currentTimeMillis());
        row = StandIn.server().store.insert("measurements", row);
        row.addProperty("serverId", row.get("id").getAsLong());
        Robolectric.buildActivity(MainActivity.class).create();
        StandIn.until("synced", () -> !MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).isEmpty());
        List<MeasuredData> rows = MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user);
        assertEquals(row.get("serverId").getAsLong(), (long) rows.get(0).getServerId());
        assertEquals(64.3f, rows.get(0).getWeight(), 0.01f);
    }
}
