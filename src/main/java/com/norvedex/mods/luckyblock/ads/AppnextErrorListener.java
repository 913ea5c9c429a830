/*
 * Relays an Appnext load or display error to the listener as onInterstitialFailed for the
 * registered Interstitial.
 */
package com.norvedex.mods.luckyblock.ads;

import com.appnext.core.callbacks.OnAdError;
import com.norvedex.mods.luckyblock.model.Interstitial;

class AppnextErrorListener implements OnAdError {

    final AppnextAdapter adapter;
    final Interstitial interstitial;

    AppnextErrorListener(AppnextAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void adError(String error) {
        // The error text is discarded.
        adapter.listener.onInterstitialFailed(interstitial);
    }

}
