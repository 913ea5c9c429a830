/*
 * Adapts the Appnext SDK for interstitials only: createBanner always throws
 * UnsupportedOperationException, so banners need another network. loadInterstitial replaces any
 * previous ad and wires four callbacks that forward to listener, each bound to the given
 * Interstitial.
 */
package com.norvedex.mods.luckyblock.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;

public class AppnextAdapter extends AdAdapter {

    private Interstitial interstitialAd;

    @Override
    public View createBanner(Activity context, String id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadInterstitial(Activity activity, com.norvedex.mods.luckyblock.model.Interstitial interstitial) {
        interstitialAd = new Interstitial(activity, interstitial.getAdId());
        interstitialAd.loadAd();

        interstitialAd.setOnAdErrorCallback(new AppnextErrorListener(this, interstitial));
        interstitialAd.setOnAdClosedCallback(new AppnextCloseListener(this, interstitial));
        interstitialAd.setOnAdClickedCallback(new AppnextClickListener(this, interstitial));
        interstitialAd.setOnAdLoadedCallback(new AppnextLoadListener(this, interstitial));
    }

    @Override
    public void showInterstitial(com.norvedex.mods.luckyblock.model.Interstitial interstitial) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.showAd();
            // Shown is reported immediately after showAd, not from an SDK callback.
            listener.onInterstitialShown(interstitial);
        } else {
            listener.onInterstitialNotReady(interstitial);
        }
    }

}
