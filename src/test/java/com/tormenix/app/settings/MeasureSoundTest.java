/*
 * Follows the weight-loss sound setting under Robolectric. Row 1 of the sound list opens the
 * choice list, and row 2 there is stored, played through SoundPlayer's media player, and shown
 * ticked when the choice screen is rebuilt from the same intent. The sound's media info is
 * registered before any screen is built.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.MeasureSoundActivity;
import com.tormenix.app.system.view.activity.MeasureSoundChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.settings.SoundPlayer;
import prefs.SpStore;

/** The sound after measuring: the choice for a weight loss is stored, played and ticked when the list is reopened. */
@RunWith(RobolectricTestRunner.class)
public class MeasureSoundTest {

    @Test
    public void theChosenLossSoundIsStoredAndPlayed() throws Exception {
        StandIn.signIn("sound@example.com");
        Application app = RuntimeEnvironment.getApplication();
        DataSource third = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.three);
        // Registers the raw resource with ShadowMediaPlayer, 500 ms long with no preparation
        // delay, so the shadow player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(third, new ShadowMediaPlayer.MediaInfo(500, 0));
        Activity sounds = Robolectric.buildActivity(MeasureSoundActivity.class).setup().get();
        // a row is tapped as a whole, where its name shows
        Rows.at(sounds.findViewById(R.id.sound_rv), 1).performClick();
        Intent choice = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MeasureSoundChoiceActivity.class.getName(), choice.getComponent().getClassName());
        Activity choices = Robolectric.buildActivity(MeasureSoundChoiceActivity.class, choice).setup().get();
        Rows.at(choices.findViewById(R.id.sound_choice_rv), 2).performClick();
        // Position 2 is stored as 2 under type_weight_loss, read as soon as the row is clicked.
        assertEquals(2, SpStore.getInstance().getInt("type_weight_loss", 0, true));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // SoundPlayer keeps its player in a private field, so reflection reads it from the
        // INSTANCE singleton to inspect its shadow.
        java.lang.reflect.Field f = SoundPlayer.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        ShadowMediaPlayer player = Shadows.shadowOf((MediaPlayer) f.get(SoundPlayer.INSTANCE));
        assertEquals(third, player.getDataSource());
        // STARTED means the chosen sound is playing, not only loaded.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        Activity reopened = Robolectric.buildActivity(MeasureSoundChoiceActivity.class, choice).setup().get();
        // checkIv visible on row 2 shows the stored choice is read back when the list is built.
        assertEquals(View.VISIBLE, Rows.at(reopened.findViewById(R.id.sound_choice_rv), 2).findViewById(R.id.checkIv).getVisibility());
    }
}
