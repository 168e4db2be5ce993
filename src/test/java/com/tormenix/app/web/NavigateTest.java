/*
 * Tests the bridge's navigation calls from a page loaded with Page.open. navigateTo joins a
 * relative uri to UrlConfig's H5 base and starts a new Html5Activity with it in the extra_h5_url
 * extra. Setting replace also finishes the calling screen, and navigateBack finishes it.
 */
package com.tormenix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.tormenix.app.StandIn;
import com.tormenix.app.h5.view.activity.Html5Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import h5.UrlConfig;

/** A page's navigate calls: another H5 page opens in a new page screen, and navigateBack closes the page. */
@RunWith(RobolectricTestRunner.class)
public class NavigateTest {

    @Test
    public void aPageOpensAnotherPageAndClosesItself() throws Exception {
        StandIn.signIn("navigate@example.com");
        Application app = RuntimeEnvironment.getApplication();
        WebView page = Page.open("h5/start.html");
        Activity screen = (Activity) page.getContext();

        Page.call(page, "", "navigateTo", new JSONObject().put("uri", "h5/next.html")).data();
        // The next started activity is read from the application's shadow, and its component must
        // be the page screen class.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("extra_h5_url");
        assertEquals(UrlConfig.INSTANCE.h5BaseUrl() + "h5/next.html", url);
        // Fetching the joined URL checks that the address is really served, and the body it
        // returns is expected to contain its own path.
        assertTrue(Page.fetch(url).contains("h5/next.html"));

        Page.call(page, "", "navigateBack", new JSONObject()).data();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageReplacedByAnotherOpensIt() throws Exception {
        StandIn.signIn("replace@example.com");
        WebView page = Page.open("h5/start.html");
        Activity screen = (Activity) page.getContext();

        Page.call(page, "", "navigateTo", new JSONObject().put("uri", "h5/next.html").put("replace", 1)
                .put("params", new JSONObject().put("name", "Ann Lee"))).data();
        // With replace set to 1, the calling screen is already finishing when the next screen's
        // intent is checked.
        assertTrue(screen.isFinishing());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // params are appended as a query string with each value percent-encoded, so a space
        // becomes %20.
        assertEquals(UrlConfig.INSTANCE.h5BaseUrl() + "h5/next.html?name=Ann%20Lee", next.getStringExtra("extra_h5_url"));
    }
}
