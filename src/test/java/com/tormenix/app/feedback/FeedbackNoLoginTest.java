/*
 * Sends feedback while signed out. The login screen's title-bar right text opens the form. A
 * submit with content but no address is refused with the app's address prompt. A submit with an
 * address finishes the form and stores a feedback row carrying that email and no account_id.
 */
package com.tormenix.app.feedback;

import static com.tormenix.app.feedback.FeedbackTest.app;
import static com.tormenix.app.feedback.FeedbackTest.next;
import static com.tormenix.app.feedback.FeedbackTest.open;
import static com.tormenix.app.feedback.FeedbackTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.user.view.activity.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback without an account, from the login screen's title bar: it goes out with the address typed. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackNoLoginTest {

    @Test
    public void feedbackIsSentFromTheLoginScreenWithTheAddressTyped() {
        Activity login = open(NewLoginActivity.Companion.newIntent(app()));
        login.findViewById(R.id.rightTv).performClick();
        Activity form = open(next(login));
        ((EditText) form.findViewById(R.id.et_content)).setText("I cannot log in");
        form.findViewById(R.id.btn_submit).performClick();
        // The form stays open after this first tap, and the latest toast must be the address
        // prompt.
        assertEquals(form.getString(R.string.feedBack_email_address_prompt), toast());

        ((EditText) form.findViewById(R.id.et_email)).setText("guest@example.com");
        form.findViewById(R.id.btn_submit).performClick();
        StandIn.until("sent", form::isFinishing);
        assertEquals(form.getString(R.string.FeedBackViewController_sendSuccess), toast());
        JsonObject sent = StandIn.server().store.find("feedbacks", "content", "I cannot log in");
        assertEquals("guest@example.com", sent.get("email").getAsString());
        // JsonObject.get returns null only for a missing key, so the stored row has no account_id
        // field at all, not even a JSON null.
        assertNull(sent.get("account_id"));
    }
}
