/*
 * Checks that the legal and help pages load from the app's server, meaning URLs that start with
 * the tormenix.server property, and that each shows its own title. The terms test follows the
 * register screen's link into the single web page screen and then fetches the page itself to find
 * "agreement" in it. The FAQ test builds its screen straight from newIntent.
 */
package com.tormenix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.user.view.activity.PrivacyPolicyActivity;
import com.tormenix.app.user.view.activity.NewRegisterActivity;
import com.tormenix.app.user.view.activity.SingleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The legal pages the register screen links to are pages of the app's server (the stand-in), under their own titles. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {

    @Test
    public void theRegisterScreensTermsLinkShowsTheServersAgreementPage() throws Exception {
        Activity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        register.findViewById(R.id.terms_tv).performClick();
        // The terms link starts the web page screen; building it from that intent gives it the URL
        // and title extras the register screen chose.
        Intent intent = Shadows.shadowOf(register).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(SingleWebViewActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.terms_of_use), ((TitleBar) page.findViewById(R.id.titleBar)).getTitle().toString());
        // Robolectric's WebView records the URL it was asked to load but fetches nothing, so the
        // page is fetched over HTTP below to check what the server returns.
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is the failure message, so a page pointed at another host shows where it went.
        assertTrue(url, url.startsWith(System.getProperty("tormenix.server")));
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("agreement"));
    }

    /** The Me tab's help icon opens the FAQ (help centre) page under its title bar. */
    @Test
    public void theFaqPageOpensUnderItsTitle() {
        Activity faq = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                PrivacyPolicyActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        assertEquals(faq.getString(R.string.mine_faq), ((TitleBar) faq.findViewById(R.id.titleBar)).getTitle().toString());
        // This screen's WebView id is webView, not the webview of the single page screen, and its
        // URL is checked only against the server prefix, not fetched.
        String url = Shadows.shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("tormenix.server")));
    }
}
