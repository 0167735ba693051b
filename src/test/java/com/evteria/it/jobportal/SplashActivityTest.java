package com.evteria.it.jobportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchHandsTheCategoriesToMainActivity() throws Exception {
        Site.up();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity shadow = shadowOf(splash);
        Site.waitFor(() -> shadow.peekNextStartedActivity() != null);

        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Site.get("jkchrome_api/getCategories.php"), main.getStringExtra("response"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void siteDownShowsTheNoConnectionPanelAndRetryFetchesAgain() throws Exception {
        Site.down();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View panel = splash.findViewById(R.id.no_connection_relativelayout);
        Site.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.image_view).getVisibility());

        Site.up();
        splash.findViewById(R.id.retry_button).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        Site.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
