/*
 * Relays a click on an Appnext interstitial to the adapter's listener as onInterstitialClicked,
 * carrying the Interstitial it was registered for.
 */
package com.norvedex.mods.luckyblock.ads;

import com.appnext.core.callbacks.OnAdClicked;
import com.norvedex.mods.luckyblock.model.Interstitial;

class AppnextClickListener implements OnAdClicked {

    final AppnextAdapter adapter;
    final Interstitial interstitial;

    AppnextClickListener(AppnextAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void adClicked() {
        adapter.listener.onInterstitialClicked(interstitial);
    }

}
