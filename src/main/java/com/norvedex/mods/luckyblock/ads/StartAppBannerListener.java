/*
 * Reports StartApp banner failures to the adapter's listener; received ads and clicks are ignored.
 */
package com.norvedex.mods.luckyblock.ads;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

class StartAppBannerListener implements BannerListener {

    final StartAppAdapter adapter;

    StartAppBannerListener(StartAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // The failing view is not passed on.
        adapter.listener.onBannerFailed();
    }

    @Override
    public void onClick(View view) {

    }

}
