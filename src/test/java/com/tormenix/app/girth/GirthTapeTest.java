/*
 * Follows a Bluetooth tape from scan to upload. With the phone's Bluetooth on, the girth page
 * starts its scan after a delay and connects to a powered-on TapeDevice. It takes two readings,
 * and the second becomes the first item's value. The saved record is then checked in the
 * repository and in the server's girths table, including the tape's address and name.
 */
package com.tormenix.app.girth;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.girth.model.OnGirthModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import alrorio.AlroRioFragment;
import device.ScaleDevice;
import device.TapeDevice;
import repository.GirthRepository;

/** Girths measured with the Bluetooth tape: the girth page finds and connects to it, and its readings fill the items. */
@RunWith(RobolectricTestRunner.class)
public class GirthTapeTest {
    /**
     * The record's mac must equal this address, which ties the saved reading to this tape.
     */
    static final String MAC = "C4:7A:11:22:33:44";

    @After
    public void closeMainScreen() {
        GirthScreens.close();
    }

    @Test
    public void theTapesReadingsAreRecorded() throws Exception {
        // Bluetooth is on before the page opens, because the page starts its scan soon after it
        // shows.
        ScaleDevice.phoneBluetoothOn();
        AlroRioFragment page = GirthScreens.open("tape@example.com");
        long user = GirthScreens.user();
        GirthScreens.later(600); // the page starts its scan for a tape
        TapeDevice tape = new TapeDevice(MAC, "ES-Tape").powerOn();
        // Connection alone is not enough: the page's tape bar must also be visible before readings
        // are sent.
        StandIn.until("the tape is connected", () -> tape.connected() && page.getView().findViewById(R.id.girthBleRly).getVisibility() == View.VISIBLE);

        // a reading starts the first item (the sheet shows it), the next one is kept for it
        tape.measure(36.4, false);
        StandIn.until("the sheet shows the reading", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // This second reading is the one kept, so the neck value below is 36.5, not 36.4.
        tape.measure(36.5, false);
        StandIn.until("the item is done", () -> page.mRecodeBtn.isEnabled());
        page.mRecodeBtn.performClick();
        GirthScreens.tap(ShadowDialog.getLatestDialog(), "Save");

        StandIn.until("the record is uploaded", () -> GirthRepository.INSTANCE.getGirths(user).size() == 1
                && GirthRepository.INSTANCE.getGirthsByStatus(user).isEmpty());
        OnGirthModel record = GirthRepository.INSTANCE.getGirths(user).get(0);
        assertEquals(36.5f, record.getNeckValue(), 0.01f);
        assertEquals(MAC, record.getMac());
        JsonObject row = StandIn.server().store.table("girths").get(String.valueOf(record.getGirthId()));
        assertEquals("ES-Tape", row.get("scale_name").getAsString());
        assertEquals(36.5f, row.get("neck_value").getAsFloat(), 0.01f);
    }
}
