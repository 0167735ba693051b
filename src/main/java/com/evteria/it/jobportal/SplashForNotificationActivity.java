/*
 * Opened from a notification, it waits 3.5 seconds while an interstitial loads, then shows the ad
 * if one is ready and opens the content screen for the notified post once the ad is gone. The
 * shared InterstitialUtils holds the ad across screens.
 */
package com.evteria.it.jobportal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.evteria.it.jobportal.ads.InterstitialUtils;

public class SplashForNotificationActivity extends AppCompatActivity {
    String postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_for_notification);
        getSupportActionBar().hide();
        InterstitialUtils.getSharedInstance().loadAd(getApplicationContext());
        getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        postId = getIntent().getStringExtra("postId");
        // The id is taken from "postId" first, then from the "extraData" key of the extras.
        if(postId == null){
            postId = getIntent().getExtras().getString("extraData");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashForNotificationActivity.this, ContentDescriptionActivity.class);
                i.putExtra("contentId",postId);
                i.putExtra("baseUrl",getIntent().getStringExtra("baseUrl"));
                // showAd runs the listener at once when no ad has loaded by now, so the content
                // screen opens either way.
                InterstitialUtils.getSharedInstance().showAd(SplashForNotificationActivity.this, new InterstitialUtils.AdCloseListener() {
                    @Override
                    public void onClosed() {
                        startActivity(i);
                    }
                });
            }
        }, 3500);
    }
}
