/*
 * Tests the bridge's sendHttpReq. A page opened in the page screen sends a POST that resets the
 * locale, and the test checks both the reply's status_code and the account the server stored.
 */
package com.tormenix.app.web;

import static org.junit.Assert.assertEquals;

import com.tormenix.app.StandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page's request (sendHttpReq) goes through the app's own client, with the signed-in session, and gets the reply. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void aPagesRequestReachesTheServerAsTheSignedInUser() throws Exception {
        StandIn.signIn("request@example.com");
        JSONObject request = new JSONObject().put("method", "POST").put("path", "users/reset_locale.json").put("version", 2)
                .put("params", new JSONObject().put("locale", "de")).put("animationType", 0).put("showTipWhenError", 1);
        JSONObject reply = (JSONObject) Page.call(Page.open("h5/locale.html"), "", "sendHttpReq", request).data();
        assertEquals(20000, reply.getInt("status_code"));
        // Reads the server's account record for the signed-in email, so the test proves the
        // request was sent in that user's session and did more than return a reply.
        assertEquals("de", StandIn.server().store.find("accounts", "email", "request@example.com").get("locale").getAsString());
    }
}
