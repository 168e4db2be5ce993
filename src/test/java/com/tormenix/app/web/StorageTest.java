/*
 * Tests that data a page stores with setStorage in one page screen comes back through getStorage
 * in a later screen, after the first is destroyed. The stored value is kept per user_id as well as
 * per key.
 */
package com.tormenix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.webkit.WebView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.h5.view.activity.Html5Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A page's stored value (setStorage) is there for the page again (getStorage) after its screen is closed and opened anew. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void aStoredValueOutlivesTheScreen() throws Exception {
        StandIn.signIn("storage@example.com");
        ActivityController<Html5Activity> first = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.Companion.newIntent(RuntimeEnvironment.getApplication(), "h5/plan.html", false, "", true)).setup();
        WebView page = first.get().findViewById(R.id.webViewRl);
        Page.load(page);
        JSONObject plan = new JSONObject().put("goal_kg", 62.5).put("days", 30);
        Page.call(page, "", "setStorage", new JSONObject().put("key", "plan").put("user_id", "7").put("data", plan)).data();
        // The first screen is destroyed before the second opens, so getStorage below must find the
        // value outside that screen.
        first.pause().stop().destroy();

        WebView again = Page.open("h5/plan.html");
        Object stored = Page.call(again, "", "getStorage", new JSONObject().put("key", "plan").put("user_id", "7")).data();
        // Compared as serialized text, so the stored object must come back with the same keys and
        // values.
        assertEquals(plan.toString(), stored.toString());
        // The same key with user_id 8 returns null data, which shows entries are kept apart per
        // user.
        assertNull(Page.call(again, "", "getStorage", new JSONObject().put("key", "plan").put("user_id", "8")).data());
    }
}
