package com.tormenix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.system.view.activity.DeleteAccountActivity;
import com.tormenix.app.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Delete account: two confirmations, the server forgets the account, and the logout opens the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    /**
     * Clicks the view in the newest dialog whose text equals text exactly. findViewsWithText also
     * matches parts of a text, so the removeIf keeps exact matches only, and get(0) throws if none
     * is left.
     */
    static void tapInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((android.widget.TextView) v).getText()));
        found.get(0).performClick();
    }

    @Test
    public void theAccountIsDeletedAndTheAppLogsOutToWelcome() {
        StandIn.signIn("gone@example.com");
        Activity screen = Robolectric.buildActivity(DeleteAccountActivity.class, DeleteAccountActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        screen.findViewById(R.id.delete_account).performClick();
        // The same label is tapped twice, because each call reads getLatestDialog again and so
        // reaches the second confirmation, which the first tap opened.
        tapInDialog(screen.getString(R.string.MyDeviceViewController_delete));
        tapInDialog(screen.getString(R.string.MyDeviceViewController_delete));
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it with getNextStartedActivity.
        StandIn.until("the welcome screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(StandIn.server().store.find("accounts", "email", "gone@example.com"));
    }
}
