package com.norvedex.mods.luckyblock.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.norvedex.mods.luckyblock.model.Interstitial;

/**
 * Maps Facebook interstitial events onto listener callbacks for one Interstitial: displayed
 * becomes shown, dismissed becomes closed, and error becomes failed. Impression logging has no
 * counterpart in AdListenerCallbacks and is ignored.
 */
class FacebookInterstitialListener implements InterstitialAdListener {

    final FacebookAdapter adapter;
    final Interstitial interstitial;

    FacebookInterstitialListener(FacebookAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // For this network this is the only source of onInterstitialShown, because
        // FacebookAdapter.showInterstitial does not send it.
        adapter.listener.onInterstitialShown(interstitial);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        adapter.listener.onInterstitialClosed(interstitial);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        adapter.listener.onInterstitialFailed(interstitial);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adapter.listener.onInterstitialLoaded(interstitial);
    }

    @Override
    public void onAdClicked(Ad ad) {
        adapter.listener.onInterstitialClicked(interstitial);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
