/*
 * Checks the theme-colour picker end to end under Robolectric. With a signed-in user and a main
 * screen already stopped behind it, tapping the second colour row must do four things: store the
 * colour in the persistent prefs, set it on the application, deliver it once to local receivers,
 * and paint the theme screen's title bar. The counting receiver is registered before the click so
 * that the single expected delivery is caught.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.system.view.activity.ThemeColorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import broadcast.LocalBroadcaster;
import prefs.SpStore;

/** The theme colour: a picked colour is stored, broadcast (the stopped main screen takes it), and taken by the title bar. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorTest {

    @Test
    public void aPickedColourIsStoredBroadcastAndShown() {
        StandIn.signIn("colour@example.com");
        // A one-element array lets the anonymous receiver raise a count that the test reads
        // afterwards; a plain local int could not be changed from inside it.
        int[] heard = {0};
        LocalBroadcaster.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
            }
        }, new IntentFilter("action_themecolor"));
        // the main screen, stopped under the theme screen, rebuilds its weight page on the broadcast
        Robolectric.buildActivity(MainActivity.class).setup().pause().saveInstanceState(new Bundle()).stop();
        ThemeColorActivity screen = Robolectric.buildActivity(ThemeColorActivity.class).setup().get();
        ((RecyclerView) screen.findViewById(R.id.themeColorRecyclerView)).getChildAt(1).performClick();
        // Row 1, the second child, is expected to hold this colour, so tapping it must write this
        // value everywhere it is checked below.
        int blue = Color.parseColor("#03a9f4");
        assertEquals(blue, SpStore.getInstance().getInt("theme_color", 0, true));
        assertEquals(blue, ((BaseApplication) RuntimeEnvironment.getApplication()).getThemeColor());
        // The broadcast is counted only after the main looper's queued work has run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one delivery is expected; a duplicate send would make this 2.
        assertEquals(1, heard[0]);
        assertEquals(blue, ((ColorDrawable) screen.findViewById(R.id.titleBar).getBackground()).getColor());
    }
}
