/*
 * Wraps the Facebook Audience Network SDK. createBanner returns a 50-high banner that has already
 * started loading. Interstitials are loaded, then shown once ready. Here the display is reported
 * by FacebookInterstitialListener.onInterstitialDisplayed, not by showInterstitial.
 */
package com.norvedex.mods.luckyblock.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.norvedex.mods.luckyblock.model.Interstitial;

public class FacebookAdapter extends AdAdapter {

    private InterstitialAd interstitialAd;

    @Override
    public View createBanner(Activity activity, String id) {
        AdView adView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new FacebookBannerListener(FacebookAdapter.this));
        return adView;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        interstitialAd = new InterstitialAd(activity, interstitial.getAdId());
        // The listener is attached before loadAd, so it is in place for load and error events.
        interstitialAd.setAdListener(new FacebookInterstitialListener(this, interstitial));
        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // onInterstitialShown arrives later through the SDK's display callback.
            interstitialAd.show();
        } else {
            listener.onInterstitialNotReady(interstitial);
        }
    }
}
