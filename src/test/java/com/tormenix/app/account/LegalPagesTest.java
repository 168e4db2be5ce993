package com.tormenix.app.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.user.view.activity.NewRegisterActivity;
import com.tormenix.app.user.view.activity.SingleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The legal pages the register screen links to are pages of the app's server (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {

    @Test
    public void theRegisterScreensTermsLinkShowsTheServersAgreementPage() throws Exception {
        Activity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        register.findViewById(R.id.terms_tv).performClick();
        Intent intent = Shadows.shadowOf(register).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(SingleWebViewActivity.class, intent).setup().get();
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("tormenix.server")));
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("agreement"));
    }
}
