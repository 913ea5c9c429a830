package com.norvedex.mods.luckyblock.ads;

import com.google.android.gms.ads.AdListener;
import com.norvedex.mods.luckyblock.model.Interstitial;

class AdMobInterstitialListener extends AdListener {

    final AdMobAdapter adapter;
    final Interstitial interstitial;

    AdMobInterstitialListener(AdMobAdapter adapter, Interstitial interstitial) {
        this.adapter = adapter;
        this.interstitial = interstitial;
    }

    @Override
    public void G() {
        adapter.listener.onInterstitialClicked(interstitial);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        adapter.listener.onInterstitialFailed(interstitial);
    }

    @Override
    public void d() {
        adapter.listener.onInterstitialLoaded(interstitial);
    }

    @Override
    public void a() {
        adapter.listener.onInterstitialClosed(interstitial);
    }

}
