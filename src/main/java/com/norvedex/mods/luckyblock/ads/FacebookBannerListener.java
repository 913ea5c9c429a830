/*
 * Logs Facebook banner errors, then reports them to the adapter's listener; load, click and
 * impression events are ignored.
 */
package com.norvedex.mods.luckyblock.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookBannerListener implements AdListener {

    final FacebookAdapter adapter;

    FacebookBannerListener(FacebookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Logged under a fixed tag with the SDK's error message; the message is not passed to the
        // listener.
        Log.d("ERROR FACEBOOK BANNER", "Error " + error.getErrorMessage());

        adapter.listener.onBannerFailed();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
