/*
 * Signs in an account, then builds a browsable view link carrying a client id and an encoded
 * redirect address, and checks that the package manager routes it to ThirdPartAuthActivity. The
 * screen is opened with that link and its login image tapped. The test then waits for the app to
 * start an activity and reads its data: the redirect address plus a code parameter, whose row in
 * the server store's oauth_codes table must name the partner client and the signed-in account's
 * id.
 */
package com.tormenix.app.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.ThirdPartAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A partner app's sign-in link opens the authorisation screen; agreeing hands the partner the server's code. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartAuthTest {

    @Test
    public void agreeingSendsThePartnerTheCode() {
        StandIn.signIn("partner@example.com");
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kitnew://oauth?client_id=partner&redirect_uri=partner%3A%2F%2Fsigned-in"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(ThirdPartAuthActivity.class.getName(), target.activityInfo.name);
        ThirdPartAuthActivity auth = Robolectric.buildActivity(ThirdPartAuthActivity.class, link).setup().get();
        auth.findViewById(R.id.loginIv).performClick();
        // A one-element array lets the polling lambda keep the intent it takes, since a local
        // captured by a lambda must be effectively final.
        Intent[] back = {null};
        StandIn.until("the partner's page", () -> (back[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        Uri answer = back[0].getData();
        assertEquals("partner://signed-in", answer.buildUpon().clearQuery().build().toString());
        // The code query parameter is the key of the row in oauth_codes.
        JsonObject code = StandIn.server().store.table("oauth_codes").get(answer.getQueryParameter("code"));
        assertEquals("partner", code.get("client_id").getAsString());
        assertEquals(StandIn.server().store.find("accounts", "email", "partner@example.com").get("id").getAsString(),
                code.get("account_id").getAsString());
    }
}
