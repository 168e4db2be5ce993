package com.tormenix.app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravanex.scale.model.BleUser;
import com.google.gson.JsonObject;
import com.tormenix.app.StandIn;
import com.tormenix.app.domain.measure.MeasuredData;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.model.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.account.UserManager;
import app.measure.fragment.NewMeasureFragment;
import device.ScaleDevice;
import prefs.SpStore;
import repository.MeasuredDataRepository;
import scale.PacketBuilder;

/** Measuring with a bound scale from the main screen: live weight, result with metrics, saved, uploaded, sound. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ScaleDevice scale;
    private ActivityController<MainActivity> screen;
    private FragmentActivity main;

    @After
    public void closeMainScreen() {
        // the app's scan and scale link are process-wide: the next test starts without them
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Signs in, binds the scale and starts the main screen, which connects to it. */
    private long start(String email) throws Exception {
        StandIn.signIn(email);
        SpStore.getInstance().editPersistent().putInt("unit_weight", 1).commit(); // kg
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        scale = new ScaleDevice(BindScaleTest.MAC, "QN-Scale");
        Intent home = BindScaleTest.bind(scale);
        screen = Robolectric.buildActivity(MainActivity.class, home).setup();
        main = screen.get();
        StandIn.until("the scale is connected", scale::connected);
        return new UserManager().getCurrentUser().serverId;
    }

    /** The weight page the main screen shows. */
    public static NewMeasureFragment weightPage(FragmentActivity main) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof NewMeasureFragment) return (NewMeasureFragment) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no weight page");
    }

    private List<MeasuredData> records(long user, int count) {
        StandIn.until(count + " records", () -> MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).size() == count);
        return MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user);
    }

    @Test
    public void eachMeasurementIsShownSavedUploadedAndSounded() throws Exception {
        long user = start("ann@example.com");
        // the scale repeats the live weight while someone stands on it: a refresh the page's late server
        // replies bring may show "--" between two frames
        StandIn.until("the live weight", () -> {
            scale.showLive(41.3);
            return "41.3".contentEquals(weightPage(main).getWeightTextView().getText());
        });

        scale.stepOn(92.4, 500); // BMI and body fat in their top bands
        MeasuredData record = records(user, 1).get(0);
        assertEquals(92.4f, record.getWeight(), 0.01f);
        assertEquals(32.0f, record.getBmi(), 0.01f);
        assertTrue(record.getBodyfat() > 25 && record.getBodyfat() < 40);
        assertEquals(500, (int) record.getResistance());
        StandIn.until("the upload", () -> record(user).getServerId() != null);
        JsonObject row = StandIn.server().store.table("measurements").get(String.valueOf(record(user).getServerId()));
        assertEquals(user, row.get("userId").getAsLong());
        assertEquals(record.getBodyfat(), row.get("bodyfat").getAsFloat(), 0.01f);
        assertFalse("the chosen sound played", players.isEmpty());
        StandIn.until("the result on the weight page", () -> weightPage(main).getRecord() != null);

        // someone else steps on over the same connection
        scale.showLive(69.5);
        scale.stepOn(69.8, 500);
        records(user, 2);
        // the scale switches off after a measurement and on again for the next
        scale.powerOff();
        StandIn.until("disconnected", () -> !scale.connected());
        scale.powerOn();
        StandIn.until("connected again", scale::connected);
        scale.stepOn(63.1, 505);
        assertEquals(3, records(user, 3).size());
        StandIn.until("all uploaded", () -> StandIn.server().store.table("measurements").values().stream()
                .filter(r -> r.get("userId").getAsLong() == user).count() == 3);
    }

    private static MeasuredData record(long user) {
        return MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).get(0);
    }

    @Test
    public void aUserWithoutHeightGetsTheWeightOnly() throws Exception {
        long user = start("bob@example.com");
        UserModel me = new UserManager().getCurrentUser();
        me.height = 0;
        new UserManager().setCurrentUser(me);
        scale.stepOn(80.4, 450);
        MeasuredData record = records(user, 1).get(0);
        assertEquals(80.4f, record.getWeight(), 0.01f);
        assertEquals(0f, record.getBmi(), 0f);
        assertEquals(0f, record.getBodyfat(), 0f);
    }

    @Test
    public void theScaleGetsTheUsersSex() {
        BleUser woman = new BleUser();
        woman.setHeight(165);
        woman.setGender(0);
        // header, length, command, height, age, activity level, sex, checksum
        assertEquals(0, PacketBuilder.buildUserInfoPacket(0x1F, 0x10, woman)[6]);
    }
}
