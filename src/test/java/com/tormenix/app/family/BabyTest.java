package com.tormenix.app.family;

import static com.tormenix.app.family.MemberTest.open;
import static com.tormenix.app.family.MemberTest.user;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.measure.view.view.HoldEvreVikActivity;
import com.tormenix.app.user.view.activity.BabyEditActivity;
import com.tormenix.app.user.view.activity.BabyRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.account.UserManager;

/** Baby mode: a baby user, and its growth records kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class BabyTest {

    @Test
    public void babyIsCreatedAndItsGrowthRecordSaved() {
        StandIn.signIn("kim@example.com");
        Activity edit = open(BabyEditActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0L));
        ((EditText) edit.findViewById(R.id.nameEt)).setText("Lu");
        edit.findViewById(R.id.babyAgeLLy).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.confirmBtn).performClick();
        StandIn.until("baby saved", edit::isFinishing);
        JsonObject lu = user("nick_name", "Lu");
        assertEquals(1, lu.get("category_type").getAsInt());

        Activity record = open(BabyRecordActivity.Companion.getStartIntent(RuntimeEnvironment.getApplication(), UserManager.INSTANCE.getUser(lu.get("id").getAsLong())));
        for (int picker : new int[]{R.id.weight_layout, R.id.height_layout, R.id.headline_layout}) {
            record.findViewById(picker).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        }
        record.findViewById(R.id.btn_save).performClick();
        StandIn.until("record saved", record::isFinishing);
        JsonObject saved = StandIn.server().store.find("growth_records", "user_id", lu.get("id").getAsString());
        assertEquals(2.0, saved.get("weight").getAsDouble(), 0.01);
        // the lowest height and head size in inches (12), sent in centimetres
        assertEquals(30.48, saved.get("height").getAsDouble(), 0.01);
        assertEquals(30.48, saved.get("headline").getAsDouble(), 0.01);
    }

    @Test
    public void holdBabyScreenOpens() {
        StandIn.signIn("lin@example.com");
        Activity hold = open(HoldEvreVikActivity.Companion.newIntent(RuntimeEnvironment.getApplication()));
        assertEquals(false, hold.isFinishing());
    }
}
