/*
 * Wraps the AdMob SDK. createBanner builds a smart-size banner view whose load failures reach
 * listener.onBannerFailed. loadInterstitial starts a fresh interstitial request, and
 * showInterstitial displays that ad once it has loaded. Only the most recent interstitial is kept,
 * so loading again replaces the previous one.
 */
package com.norvedex.mods.luckyblock.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvedex.mods.luckyblock.model.Interstitial;

public class AdMobAdapter extends AdAdapter {

    private InterstitialAd interstitialAd;

    @Override
    public View createBanner(Activity context, String id) {
        // No ad request is made here; the view is returned unloaded.
        AdView ad = new AdView(context);
        ad.setAdSize(AdSize.SMART_BANNER);
        ad.setAdUnitId(id);
        ad.setAdListener(new AdMobBannerListener(AdMobAdapter.this));
        return ad;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(interstitial.getAdId());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdMobInterstitialListener(this, interstitial));
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Shown is reported right after show() is called, not from an SDK display callback.
            listener.onInterstitialShown(interstitial);
        } else {
            // Also reached when loadInterstitial was never called, because the field is still
            // null.
            listener.onInterstitialNotReady(interstitial);
        }
    }
}
