/*
 * Picks German on the language screen and follows the restart it triggers. The stored language
 * preference, the server account's locale and the launcher's resource configuration must all read
 * de. The launcher is built from the very intent the language screen started.
 */
package com.tormenix.app.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.LauncherActivity;
import com.tormenix.app.system.view.activity.LanguageChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import prefs.SpStore;

/** The app language: picking one stores it, tells the server and restarts the launcher in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void pickingGermanRestartsTheLauncherInGerman() {
        StandIn.signIn("sprache@example.com");
        Activity screen = Robolectric.buildActivity(LanguageChooseActivity.class, LanguageChooseActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = screen.findViewById(R.id.languageRly);
        // getChildAt counts only rows already laid out, so position 5 must be on screen.
        list.getChildAt(5).performClick(); // English, 简体, 繁體, 한국어, 日本語, Deutsch
        // peek leaves the intent queued, so the next line can still take it.
        StandIn.until("the restart", () -> Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // The language is stored as the two-letter code de.
        assertEquals("de", SpStore.getInstance().getString("sp_key_language", "", true));
        assertEquals("de", StandIn.server().store.find("accounts", "email", "sprache@example.com").get("locale").getAsString());
        // Only created, which is enough to read its resource configuration.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, next).create().get();
        assertEquals("de", launcher.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
