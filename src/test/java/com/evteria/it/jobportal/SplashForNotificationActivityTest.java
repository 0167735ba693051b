package com.evteria.it.jobportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashForNotificationActivityTest {

    @Test
    public void notificationOpensItsPostAfterTheWaitAndTheInterstitial() {
        Intent notification = new Intent().putExtra("extraData", "102").putExtra("baseUrl", Site.baseUrl());
        SplashForNotificationActivity splash = Robolectric.buildActivity(SplashForNotificationActivity.class, notification).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent open = shadowOf(splash).getNextStartedActivity();
        ContentDescriptionActivity post = Robolectric.buildActivity(ContentDescriptionActivity.class, open).setup().get();
        assertEquals(Site.baseUrl() + "?p=102", shadowOf(post.webView).getLastLoadedUrl());
    }

    @Test
    public void thePostStillOpensWhenTheInterstitialFailsToShow() {
        Intent notification = new Intent().putExtra("extraData", "102").putExtra("baseUrl", Site.baseUrl());
        ActivityController<SplashForNotificationActivity> splash = Robolectric.buildActivity(SplashForNotificationActivity.class, notification).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the user leaves during the wait, so the loaded ad cannot show
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals("102", shadowOf(splash.get()).getNextStartedActivity().getStringExtra("contentId"));
    }
}
