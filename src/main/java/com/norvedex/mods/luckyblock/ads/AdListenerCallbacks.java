/*
 * Receives every ad outcome from an adapter, and each interstitial event names the Interstitial it
 * concerns.
 */
package com.norvedex.mods.luckyblock.ads;

import com.norvedex.mods.luckyblock.model.Interstitial;

public interface AdListenerCallbacks {

    void onBannerFailed();

    void onInterstitialClosed(Interstitial interstitial);

    void onInterstitialLoaded(Interstitial interstitial);

    void onInterstitialShown(Interstitial interstitial);

    void onInterstitialFailed(Interstitial interstitial);

    void onInterstitialClicked(Interstitial interstitial);

    /**
     * Sent by showInterstitial, in place of showing, when no ad is loaded yet.
     */
    void onInterstitialNotReady(Interstitial interstitial);

}
