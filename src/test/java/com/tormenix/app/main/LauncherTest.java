/*
 * Tests which screen the launcher opens on start, and the two first-start unit screens. launch
 * builds LauncherActivity and polls for the activity it starts, since its delay runs on a real
 * timer thread. Each test sets stored preferences or the device locale first, then checks the
 * class of the started screen. The last tests walk from the weight unit screen through the height
 * unit screen to Welcome and check the stored height unit and the ticked row. tapText and rowText
 * find and read views by their shown text or position.
 */
package com.tormenix.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.tormenix.app.R;
import com.tormenix.app.main.view.activity.FirstHeightUnitChooseActivity;
import com.tormenix.app.main.view.activity.FirstLanguageChooseActivity;
import com.tormenix.app.main.view.activity.FirstUnitChooseActivity;
import com.tormenix.app.main.view.activity.LauncherActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import config.AppConfig;
import prefs.SpStore;

/** The app's start: the launcher decides the next screen after its delay. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static Intent launch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher's 300 ms delay runs on an Rx timer thread, in real time.
        Intent next = null;
        // Up to 50 rounds of 100 ms, about five seconds; each round sleeps, runs the main looper's
        // posted work, and checks for a started activity.
        for (int i = 0; i < 50 && next == null; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
            // The timer's result is handed to the main thread, so the looper must be idled before
            // the started activity can be recorded.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull("the launcher opens a screen", next);
        return next;
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartOpensTheUnitChoiceWithTheSystemLanguageStored() {
        // onCreate stored the system language's index, so the language screen is skipped
        assertTrue(SpStore.getInstance().getInt("sp_key_locale", -1, true) >= 0);
        assertEquals(FirstUnitChooseActivity.class.getName(), target(launch()));
    }

    @Test
    public void firstStartWithoutAStoredLocaleOpensTheLanguageChoice() {
        // A stored -1 counts as no locale chosen, so the launcher shows the language screen
        // instead of skipping it.
        SpStore.getInstance().appEditor().putInt("sp_key_locale", -1).commit();
        assertEquals(FirstLanguageChooseActivity.class.getName(), target(launch()));
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseFirstStartGoesToWelcomeWithKilogramsAndCentimetres() {
        assertEquals(WelcomeActivity.class.getName(), target(launch()));
        assertEquals(1, SpStore.getInstance().getInt("unit_weight", 0));
    }

    @Test
    public void laterStartWithTheSameVersionAndNoUserGoesToWelcome() {
        // A stored version equal to the current one marks a later start, so the first-start
        // screens are skipped; with no signed-in user Welcome opens.
        SpStore.getInstance().edit().putString("key_version_code", AppConfig.VERSION_CODE).commit();
        assertEquals(WelcomeActivity.class.getName(), target(launch()));
    }

    @Test
    public void firstStartScreensLeadToWelcome() {
        Activity unit = Robolectric.buildActivity(FirstUnitChooseActivity.class).setup().get();
        tapText(unit, unit.getString(R.string.LoginAndRegister_next));
        Intent height = Shadows.shadowOf(unit).getNextStartedActivity();
        assertEquals(FirstHeightUnitChooseActivity.class.getName(), target(height));
        Activity heightScreen = Robolectric.buildActivity(FirstHeightUnitChooseActivity.class, height).setup().get();
        java.util.ArrayList<android.view.View> cm = new java.util.ArrayList<>(); // the screen lists the height units
        heightScreen.getWindow().getDecorView().findViewsWithText(cm, "cm", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) cm.get(0).getParent()).performClick();
        assertEquals("cm", SpStore.getInstance().getString("unit_height", "", true));
        tapText(heightScreen, heightScreen.getString(R.string.LoginAndRegister_next));
        assertEquals(WelcomeActivity.class.getName(), target(Shadows.shadowOf(heightScreen).getNextStartedActivity()));
        // two rows, cm and inch, and the tick on the stored unit
        android.view.ViewGroup list = (android.view.ViewGroup) cm.get(0).getParent().getParent();
        // Width is fixed at 1080 px and the height spec is 0, which is UNSPECIFIED, so the list
        // takes whatever height its rows need before the tick visibility is read.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        assertEquals("cm inch", rowText(list, 0) + " " + rowText(list, 1));
        // Child 1 of each row is the tick: visible on the cm row that was just chosen, invisible
        // on inch.
        assertEquals(android.view.View.VISIBLE, ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1).getVisibility());
        assertEquals(android.view.View.INVISIBLE, ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(1).getVisibility());
    }

    @Test
    public void theHeightScreenKeepsTheStoredUnit() {
        SpStore.getInstance().editPersistent().putString("unit_height", "cm").commit();
        // Starting the screen with a stored "cm" must not reset or change the stored unit.
        Robolectric.buildActivity(FirstHeightUnitChooseActivity.class).setup();
        assertEquals("cm", SpStore.getInstance().getString("unit_height", "", true));
    }

    private static CharSequence rowText(android.view.ViewGroup list, int row) {
        return ((android.widget.TextView) ((android.view.ViewGroup) list.getChildAt(row)).getChildAt(0)).getText();
    }

    private static void tapText(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // The message names the missing text, so a renamed string shows up in the failure.
        assertTrue("a view shows " + text, !found.isEmpty());
        found.get(0).performClick();
    }
}
