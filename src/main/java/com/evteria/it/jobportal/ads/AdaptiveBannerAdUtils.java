/*
 * Places a banner ad in a given container, sized to the full screen width for the current
 * orientation.
 */
package com.evteria.it.jobportal.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.evteria.it.jobportal.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdaptiveBannerAdUtils {



    private Activity activity;

    public AdaptiveBannerAdUtils(Activity activity) {
        this.activity = activity;
    }

    public void displayBannerAd(FrameLayout bannerAdContainer){
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));

        // The view is added to the container before its size is set and the ad is loaded.
        bannerAdContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);


    }

    private AdSize getAdSize() {
        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);

        float widthPixels = display.widthPixels;
        float density = display.density;

        // Pixels are converted to density-independent units and truncated, e.g. 1080 px at density
        // 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,adWidth);
    }
}
