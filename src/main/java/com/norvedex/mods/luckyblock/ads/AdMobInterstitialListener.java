package com.norvedex.mods.luckyblock.ads;

import com.google.android.gms.ads.AdListener;
import com.norvedex.mods.luckyblock.model.Interstitial;

/**
 * Translates AdMob interstitial events into listener callbacks, tagging each with the Interstitial
 * it was created for so callers can tell ads apart.
 */
class AdMobInterstitialListener extends AdListener {

    final AdMobAdapter adapter;
    final Interstitial interstitial;

    AdMobInterstitialListener(AdMobAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClicked() {
        adapter.listener.onInterstitialClicked(interstitial);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The numeric error code is dropped; callers only learn that this interstitial failed.
        super.onAdFailedToLoad(errorCode);

        adapter.listener.onInterstitialFailed(interstitial);
    }

    @Override
    public void onAdLoaded() {
        adapter.listener.onInterstitialLoaded(interstitial);
    }

    @Override
    public void onAdClosed() {
        adapter.listener.onInterstitialClosed(interstitial);
    }

}
