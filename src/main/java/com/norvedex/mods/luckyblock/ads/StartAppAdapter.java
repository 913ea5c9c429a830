/*
 * Wraps the StartApp SDK for banners and interstitials. Each entry point first initializes the SDK
 * with the given id and turns off its splash ad. createBanner passes true as the third init
 * argument, and loadInterstitial passes false. Loading registers StartAppLoadListener, and each
 * show registers a new StartAppDisplayListener.
 */
package com.norvedex.mods.luckyblock.ads;

import android.app.Activity;
import android.view.View;

import com.norvedex.mods.luckyblock.model.Interstitial;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartAppAdapter extends AdAdapter {

    /**
     * Replaced on every loadInterstitial call, so only the latest load can be shown.
     */
    private StartAppAd startAppAd;

    @Override
    public View createBanner(Activity activity, String id) {
        StartAppSDK.init(activity, id, true);
        StartAppAd.disableSplash();
        BannerStandard bannerView = new Banner(activity);
        bannerView.setBannerListener(new StartAppBannerListener(this));
        return bannerView;
    }

    @Override
    public void loadInterstitial(Activity activity, Interstitial interstitial) {
        StartAppSDK.init(activity, interstitial.getAdId(), false);
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new StartAppLoadListener(this, interstitial));
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        // The isReady check prevents showing before an ad has arrived; otherwise the caller gets
        // onInterstitialNotReady.
        if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new StartAppDisplayListener(this, interstitial));
        } else {
            listener.onInterstitialNotReady(interstitial);
        }
    }

}
