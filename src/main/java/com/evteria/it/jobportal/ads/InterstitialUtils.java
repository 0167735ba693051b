/*
 * Keeps at most one loaded interstitial ad in a lazily created shared instance, so one screen can
 * load it and another can show it. loadAd asks for an ad only when none is held. showAd displays
 * the ad and runs the caller's listener when it is dismissed or cannot be shown, or at once when
 * none is held. Dismissal clears the ad and starts loading the next one.
 */
package com.evteria.it.jobportal.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evteria.it.jobportal.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialUtils {

    private static InterstitialUtils sharedInstance;

    /**
     * Created on the first call and kept for the life of the process.
     */
    public static InterstitialUtils getSharedInstance() {
        if(sharedInstance == null){
            sharedInstance = new InterstitialUtils();
        }


        return sharedInstance;
    }

    private AdCloseListener adCloseListener;
    private InterstitialAd interstitialAd;
    public void loadAd(Context context){
        // Nothing is requested while an ad is held; a failed load leaves the field null, so a
        // later call tries again.
        if(interstitialAd == null){
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context,context.getString(R.string.interstial_ad_unit_id),adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    InterstitialUtils.this.interstitialAd = interstitialAd;
                    Log.d("ad","Interstitial Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    InterstitialUtils.this.interstitialAd = null;
                    Log.d("ad","interstitial ad failed to load "+ loadAdError);
                }
            });
        }
    }

    public void showAd(Activity activity, AdCloseListener adCloseListener){

        if(interstitialAd != null){
            this.adCloseListener = adCloseListener;
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Failing to show leaves the ad held, but the caller is moved on as if it
                    // had been closed.
                    super.onAdFailedToShowFullScreenContent(adError);
                    adCloseListener.onClosed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The used ad is dropped before reloading, so the null check in loadAd lets a
                    // new request go out.
                    interstitialAd = null;
                    adCloseListener.onClosed();
                    loadAd(activity.getApplicationContext());
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }else {
            // With no ad ready, the caller goes on at once.
            adCloseListener.onClosed();
        }
    }

    /**
     * Callback run once the ad is out of the way, whichever way that happened.
     */
    public interface  AdCloseListener{
        void onClosed();
    }
}
