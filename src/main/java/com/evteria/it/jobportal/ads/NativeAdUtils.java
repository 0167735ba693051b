/*
 * Loads a native ad from the Mobile Ads SDK, using the ad unit in the app's string resources. Once
 * the ad loads, it fills the given layout and places it in the frame. The layout's root must be a
 * NativeAdView containing an ad_headline and an ad_body TextView and an ad_call_to_action Button;
 * otherwise the cast or the setText calls fail. No failure listener is set, so a load that fails
 * leaves the frame as it was.
 */
package com.evteria.it.jobportal.ads;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evteria.it.jobportal.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads one native ad and shows it in a frame, in the given layout.
 */
public class NativeAdUtils {

    /**
     * Each call starts its own load. The callback arrives later, so the frame may have been
     * rebound to another row by then.
     */
    public void loadAd(Activity activity, FrameLayout frameLayout, int layoutId) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Inflated without attaching, so that it can be added after the frame has
                        // been emptied.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, frameLayout, false);
                        TextView headline = adView.findViewById(R.id.ad_headline);
                        TextView body = adView.findViewById(R.id.ad_body);
                        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
                        headline.setText(nativeAd.getHeadline());
                        body.setText(nativeAd.getBody());
                        callToAction.setText(nativeAd.getCallToAction());
                        // Registering the asset views before setNativeAd lets the SDK tie clicks
                        // and impressions to them.
                        adView.setHeadlineView(headline);
                        adView.setBodyView(body);
                        adView.setCallToActionView(callToAction);
                        adView.setNativeAd(nativeAd);

                        // A rebound row gets the new ad in place of the old one.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                }).build();
        // A default request with no extra targeting.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
