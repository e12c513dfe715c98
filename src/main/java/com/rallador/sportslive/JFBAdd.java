/*
 * Creates an interstitial with the placement id from the fbinter string and shows it from its own
 * load callback. Destroy releases the ad.
 */
package com.rallador.sportslive;

import android.app.Activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;

/**
 * A Facebook Audience Network interstitial that is shown as soon as it has loaded.
 */
public class JFBAdd {

    private InterstitialAd interstitialAd;

    public void intialise(Activity activity) {
        interstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fbinter));
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }

    public void Destroy() {
        // Calling Destroy before intialise does nothing, because the field is still null.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
