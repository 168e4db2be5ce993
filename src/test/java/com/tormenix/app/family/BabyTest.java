/*
 * Each test signs in, adds a baby through her edit screen, and then checks what the server store
 * keeps for her: a growth record made from the record screen's pickers, or a weight taken on the
 * hold screen. The weighing test starts the main screen with a bound ScaleDevice and keeps its
 * controller in main, and the @After method destroys that controller. A third test checks only
 * that tapping the photo starts a chooser.
 */
package com.tormenix.app.family;

import static com.tormenix.app.family.MemberTest.open;
import static com.tormenix.app.family.MemberTest.user;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.BindScaleTest;
import com.tormenix.app.measure.view.view.HoldEvreVikActivity;
import com.tormenix.app.user.view.activity.BabyEditActivity;
import com.tormenix.app.user.view.activity.BabyRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.account.UserManager;
import device.ScaleDevice;
import prefs.SpStore;

/** Baby mode: a baby user, weighed held by an adult, and her growth records kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class BabyTest {

    /**
     * Set only by the weighing test, so it stays null in the others.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMainScreen() {
        // the app's scan and scale link are process-wide: the next test starts without them
        if (main != null) main.pause().stop().destroy();
    }

    /** The baby added from her edit screen (name and the birthday picker's day), as the server keeps her. */
    private static JsonObject addBaby(String name) {
        Activity edit = open(BabyEditActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0L));
        ((EditText) edit.findViewById(R.id.nameEt)).setText(name);
        // The tap opens the birthday picker. Idling shows it so getLatestDialog returns it, and
        // its positive button accepts the day it opens on.
        edit.findViewById(R.id.babyAgeLLy).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the chosen day reach the screen before saving.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.confirmBtn).performClick();
        // Saving finishes the screen, so isFinishing is the signal that the save is done.
        StandIn.until("baby saved", edit::isFinishing);
        return user("nick_name", name);
    }

    @Test
    public void babyIsCreatedAndItsGrowthRecordSaved() {
        StandIn.signIn("kim@example.com");
        JsonObject lu = addBaby("Lu");
        assertEquals(1, lu.get("category_type").getAsInt());

        Activity record = open(BabyRecordActivity.Companion.getStartIntent(RuntimeEnvironment.getApplication(), UserManager.INSTANCE.getUser(lu.get("id").getAsLong())));
        // Each picker is confirmed at the value it opens on, so the record below holds those
        // starting values.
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
    public void aBabyHeldByAnAdultIsWeighedAndHerRecordKept() throws Exception {
        StandIn.signIn("lin@example.com");
        // With kg set, the hold screen shows text such as "70.4kg", which the string comparisons
        // below rely on.
        SpStore.getInstance().appEditor().putInt("unit_weight", 1).commit(); // kg
        ScaleDevice scale = new ScaleDevice("C4:7C:8D:6A:11:22", "QN-Scale");
        Intent home = BindScaleTest.bind(scale);
        JsonObject mia = addBaby("Mia");
        // She is made the current user before the main screen starts, so the weighing that follows
        // is counted for her.
        new UserManager().setCurrentUser(UserManager.INSTANCE.getUser(mia.get("id").getAsLong()));
        main = Robolectric.buildActivity(MainActivity.class, home).setup();
        StandIn.until("the scale is connected", scale::connected);
        HoldEvreVikActivity hold = (HoldEvreVikActivity) open(HoldEvreVikActivity.Companion.newIntent(RuntimeEnvironment.getApplication()));
        scale.stepOn(70.4, 500); // the adult alone
        StandIn.until("the adult's weight", () -> hold.curWeightTv.getText().toString().equals("70.4kg"));
        scale.powerOff(); // the scale switches off after a weighing and on again for the next
        // Waiting for the link to drop first makes the powerOn below start a new connection.
        StandIn.until("disconnected", () -> !scale.connected());
        scale.powerOn();
        StandIn.until("connected again", scale::connected);
        Thread.sleep(1000); // the screen takes a weighing within a second of the last for a repeat
        scale.stepOn(82.7, 500); // holding the baby
        StandIn.until("her growth record", () -> StandIn.server().store.find("growth_records", "user_id", mia.get("id").getAsString()) != null);
        // 82.7 − 70.4 = 12.3 kg: the adult's weight taken alone is subtracted from the weight
        // while holding her.
        assertEquals("12.3kg", hold.curWeightTv.getText().toString());
        assertEquals(12.3, StandIn.server().store.find("growth_records", "user_id", mia.get("id").getAsString()).get("weight").getAsDouble(), 0.01);
        assertEquals(null, StandIn.server().store.find("measurements", "userId", mia.get("id").getAsString())); // the adult's weight is not hers
    }

    @Test
    public void tappingTheBabysPictureOpensThePhotoPicker() {
        StandIn.signIn("ivy@example.com");
        // The permission is granted before the tap, so the screen started by the tap can be
        // checked directly.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Activity edit = open(BabyEditActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0L));
        edit.findViewById(R.id.babyHeadIv).performClick();
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(edit).getNextStartedActivity().getAction());
    }
}
