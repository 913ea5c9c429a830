/*
 * Relays an Appnext interstitial close to the adapter's listener as onInterstitialClosed, carrying
 * the Interstitial it was registered for.
 */
package com.norvedex.mods.luckyblock.ads;

import com.appnext.core.callbacks.OnAdClosed;
import com.norvedex.mods.luckyblock.model.Interstitial;

class AppnextCloseListener implements OnAdClosed {

    final AppnextAdapter adapter;
    final Interstitial interstitial;

    AppnextCloseListener(AppnextAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClosed() {
        adapter.listener.onInterstitialClosed(interstitial);
    }

}
