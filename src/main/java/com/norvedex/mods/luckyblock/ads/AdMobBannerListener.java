/*
 * Forwards an AdMob banner load failure to the adapter's listener, without the error code.
 */
package com.norvedex.mods.luckyblock.ads;

import com.google.android.gms.ads.AdListener;

class AdMobBannerListener extends AdListener {

    final AdMobAdapter adapter;

    AdMobBannerListener(AdMobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        adapter.listener.onBannerFailed();
    }

}
