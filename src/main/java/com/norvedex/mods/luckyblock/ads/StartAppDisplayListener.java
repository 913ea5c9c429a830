/*
 * Forwards the StartApp display outcomes of one show call to the listener. A new instance is
 * created for each showInterstitial call, so it hears only the events of that display.
 */
package com.norvedex.mods.luckyblock.ads;

import com.norvedex.mods.luckyblock.model.Interstitial;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class StartAppDisplayListener implements AdDisplayListener {

    final StartAppAdapter adapter;
    final Interstitial interstitial;

    StartAppDisplayListener(StartAppAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void adHidden(Ad ad) {
        adapter.listener.onInterstitialClosed(interstitial);
    }

    @Override
    public void adDisplayed(Ad ad) {
        adapter.listener.onInterstitialShown(interstitial);
    }

    @Override
    public void adClicked(Ad ad) {
        adapter.listener.onInterstitialClicked(interstitial);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // A failed display uses the same onInterstitialFailed callback as a failed load, so
        // listeners cannot tell the two apart.
        adapter.listener.onInterstitialFailed(interstitial);
    }

}
