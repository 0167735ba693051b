// Stand-in for the Google Mobile Ads SDK (no ad network here): only the members the app calls.
package com.google.android.gms.ads;

/** Why an ad failed. */
public class AdError {
}
