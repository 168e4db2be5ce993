package com.tormenix.app.web;

import static org.junit.Assert.assertEquals;

import com.tormenix.app.StandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page asks for the app's system info: the platform, version, language and whether an account is signed in. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    @Test
    public void aPageGetsTheAppsInfo() throws Exception {
        StandIn.signIn("info@example.com");
        JSONObject info = (JSONObject) Page.call(Page.open("h5/info.html"), "", "getSystemInfo", new JSONObject()).data();
        assertEquals("android", info.getString("platform"));
        assertEquals("3.19.1", info.getString("app_revision"));
        assertEquals("en", info.getString("lang"));
        assertEquals(1, info.getInt("is_login"));
    }
}
