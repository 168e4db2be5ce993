/*
 * Robolectric tests of the welcome screen. Each test builds WelcomeActivity through its whole
 * lifecycle with setup(). It then either taps a view and reads the class of the activity that tap
 * started, or compares view texts with string resources.
 */
package com.tormenix.app.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tormenix.app.user.view.activity.GdprDescActivity;
import com.tormenix.app.user.view.activity.NewLoginActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The welcome screen's log-in and privacy actions open their screens. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Builds a fresh welcome screen and taps the log-in button when login is true, or the privacy
     * text otherwise. It returns the class name from the next intent recorded on that activity's
     * shadow, so each call sees only its own tap.
     */
    private static String afterTap(boolean login) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        (login ? welcome.findViewById(com.tormenix.app.R.id.loginBtn) : welcome.findViewById(com.tormenix.app.R.id.gdprTv)).performClick();
        return Shadows.shadowOf((Activity) welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logInOpensTheLoginScreen() {
        assertEquals(NewLoginActivity.class.getName(), afterTap(true));
    }

    @Test
    public void itsButtonsCarryTheirWords() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Each expected text is read through the same activity's getString, so the check follows
        // the locale the test runs in rather than fixed words.
        assertEquals(welcome.getString(com.tormenix.app.R.string.LoginAndRegister_login), text(welcome, com.tormenix.app.R.id.loginBtn));
        assertEquals(welcome.getString(com.tormenix.app.R.string.LoginAndRegister_register), text(welcome, com.tormenix.app.R.id.registerBtn));
        assertEquals(welcome.getString(com.tormenix.app.R.string.privacy_policy), text(welcome, com.tormenix.app.R.id.gdprTv));
    }

    /**
     * The view is cast to TextView, so id must name a TextView or a subclass such as a Button.
     * getText gives a CharSequence, hence toString before comparing.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void privacyOpensThePrivacyDescription() {
        assertEquals(GdprDescActivity.class.getName(), afterTap(false));
    }
}
