/*
 * Reports whether a StartApp interstitial load succeeded or failed, tagged with the Interstitial
 * that was passed to loadInterstitial.
 */
package com.norvedex.mods.luckyblock.ads;

import com.norvedex.mods.luckyblock.model.Interstitial;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppLoadListener implements AdEventListener {

    final StartAppAdapter adapter;
    final Interstitial interstitial;

    StartAppLoadListener(StartAppAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        adapter.listener.onInterstitialLoaded(interstitial);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // This is the same callback StartAppDisplayListener sends when a display fails.
        adapter.listener.onInterstitialFailed(interstitial);
    }

}
