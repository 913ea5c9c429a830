/*
 * Relays a successful Appnext load to the listener as onInterstitialLoaded for the registered
 * Interstitial.
 */
package com.norvedex.mods.luckyblock.ads;

import com.appnext.core.callbacks.OnAdLoaded;
import com.norvedex.mods.luckyblock.model.Interstitial;

class AppnextLoadListener implements OnAdLoaded {

    final AppnextAdapter adapter;
    final Interstitial interstitial;

    AppnextLoadListener(AppnextAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void adLoaded(String s) {
        // The string argument is ignored.
        adapter.listener.onInterstitialLoaded(interstitial);
    }

}
