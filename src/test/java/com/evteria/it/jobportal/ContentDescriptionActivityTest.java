/*
 * Robolectric tests of the post screen: the offline panel and retry, which URLs leave the WebView,
 * the banner and the interstitial on back, and the home button after a notification. open starts
 * the activity for post 101 on Site's base URL. connected sets the network state through the
 * ConnectivityManager shadow before the screen checks it.
 */
package com.evteria.it.jobportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.evteria.it.jobportal.ads.InterstitialUtils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentDescriptionActivityTest {
    /**
     * Must equal Site.baseUrl() followed by "?p=101", because open builds the post from that base.
     */
    static final String POST = "http://localhost:8089/?p=101";

    static ActivityController<ContentDescriptionActivity> open(boolean fromList) {
        Intent intent = new Intent().putExtra("contentId", "101").putExtra("baseUrl", Site.baseUrl());
        if (fromList) {
            // Only a list launch sets isNotification to false. Without the extra the screen
            // behaves as if launched from a notification, which the home-button test relies on.
            intent.putExtra("isNotification", false);
        }
        return Robolectric.buildActivity(ContentDescriptionActivity.class, intent).setup();
    }

    static void connected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is always cleared. The mobile entry takes the shadow's active network info when
        // connected and null otherwise.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, connected ? manager.getActiveNetworkInfo() : null);
    }

    @Test
    public void withNoConnectionThePanelShowsAndRetryLoads() throws Exception {
        connected(false);
        ContentDescriptionActivity post = open(true).get();
        // Offline, nothing is loaded and the panel takes the WebView's place.
        assertNull(shadowOf(post.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, post.noConnectionLayout.getVisibility());
        assertEquals(View.GONE, post.webView.getVisibility());

        connected(true);
        // Retry checks the connection again and then loads the post URL.
        post.retryButton.performClick();
        assertEquals(POST, shadowOf(post.webView).getLastLoadedUrl());
        assertEquals(View.GONE, post.noConnectionLayout.getVisibility());
    }

    @Test
    public void outsideHostsAndDownloadsOpenOutside() throws Exception {
        ContentDescriptionActivity post = open(true).get();
        WebViewClient client = shadowOf(post.webView).getWebViewClient();

        // For another host the client returns true, so the WebView does not load the URL; an
        // ACTION_VIEW intent passes it to another app instead.
        assertTrue(client.shouldOverrideUrlLoading(post.webView, "https://t.me/jobs"));
        Intent outside = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://t.me/jobs", outside.getDataString());

        // For the base host the client returns false and starts nothing, and the WebView records
        // the URL as loaded.
        assertFalse(client.shouldOverrideUrlLoading(post.webView, "http://localhost:8089/?p=102"));
        assertNull(shadowOf(post).getNextStartedActivity());
        assertEquals("http://localhost:8089/?p=102", shadowOf(post.webView).getLastLoadedUrl());

        // A download is also handed out as an intent for its URL rather than kept in the WebView.
        shadowOf(post.webView).getDownloadListener().onDownloadStart("http://localhost:8089/form.pdf", "", "", "application/pdf", 10);
        assertEquals("http://localhost:8089/form.pdf", shadowOf(post).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsAndBackLeavesThroughTheInterstitial() throws Exception {
        ContentDescriptionActivity post = open(true).get();
        Site.waitFor(() -> true);
        ViewGroup banner = post.findViewById(R.id.common_banner_ad_layout);
        // After the wait, the banner container's AdView holds one child, the loaded ad.
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals(1, adView.getChildCount());

        // Back does not finish at once. The screen finishes only after the interstitial step,
        // which waitFor polls for.
        post.onBackPressed();
        assertFalse(post.isFinishing());
        Site.waitFor(post::isFinishing);

        // A one-element array lets the lambda set a flag. The assertion shows that showAd called
        // the close callback before it returned.
        boolean[] closed = {false};
        new InterstitialUtils().showAd(post, () -> closed[0] = true);
        assertTrue(closed[0]);
    }

    @Test
    public void homeFromANotificationGoesToTheSplash() throws Exception {
        // open(false) leaves out isNotification, so home starts the splash screen and finishes the
        // post.
        ContentDescriptionActivity post = open(false).get();
        post.homeButton.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertTrue(post.isFinishing());
    }
}
