package com.tormenix.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.measure.result.UnKnownData;
import com.tormenix.app.measure.view.activity.UnKnownAssignActivity;
import com.tormenix.app.measure.view.activity.UnKnownMeasureDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import app.account.UserManager;
import repository.MeasuredDataRepository;
import result.UnKnownResult;
import server.Store;

/** Data the server could not assign: listed, chosen and given to a user of the account. */
@RunWith(RobolectricTestRunner.class)
public class UnknownDataTest {
    @Test
    public void chosenDataIsAssignedToTheUserPicked() {
        StandIn.signIn("unknown@example.com");
        Store store = StandIn.server().store;
        // a weight the scale stored while nobody it knew stood on it, sent to the server
        JsonObject temp = new JsonObject();
        temp.addProperty("account_id", store.find("accounts", "email", "unknown@example.com").get("id").getAsString());
        temp.addProperty("weight", 58.2);
        temp.addProperty("timestamp", 1765000000L);
        temp.addProperty("accuracy_flag", 0);
        temp.addProperty("resistance", 520);
        String id = store.insert("measurement_temps", temp).get("id").getAsString();

        Object[] reply = {null};
        MeasuredDataRepository.INSTANCE.fetchUnknownMeasureData().subscribe(r -> reply[0] = r, e -> reply[0] = e);
        StandIn.until("the unknown data", () -> reply[0] != null);
        ArrayList<UnKnownData> unknown = ((UnKnownResult) reply[0]).getData();
        assertEquals(1, unknown.size());

        UnKnownMeasureDataActivity list = Robolectric.buildActivity(UnKnownMeasureDataActivity.class,
                UnKnownMeasureDataActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), unknown, true)).setup().get();
        list.getTitleBar().getRightTv().performClick(); // choose all
        clickText(list.getWindow().getDecorView(), list.getString(R.string.distribute));
        Intent next = Shadows.shadowOf((Activity) list).getNextStartedActivity();

        UnKnownAssignActivity assign = Robolectric.buildActivity(UnKnownAssignActivity.class, next).setup().get();
        assign.mRv.measure(0, 0);
        assign.mRv.layout(0, 0, 1000, 2000);
        assign.mRv.getChildAt(0).performClick(); // the account's own user
        assign.mOkBtn.performClick();
        StandIn.until("the data is assigned", assign::isFinishing);
        assertNull(store.table("measurement_temps").get(id));
        long user = new UserManager().getCurrentUser().serverId;
        assertEquals(58.2f, store.find("measurements", "userId", String.valueOf(user)).get("weight").getAsFloat(), 0.01f);
    }

    static boolean findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (findText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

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
