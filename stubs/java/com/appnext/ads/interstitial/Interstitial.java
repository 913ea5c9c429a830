// Stand-in for the Appnext SDK (an ad service, not rebuilt): only the members the app calls.
// An interstitial loads when its placement id is not empty; showing it closes it at once.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    /**
     * The click callback is dropped here, so no click is ever reported, unlike the Appnext SDK,
     * which calls it when the user taps the ad.
     */
    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
    }

    public void loadAd() {
        mainHandler.post(() -> {
            loaded = !TextUtils.isEmpty(placementId);
            if (loaded) {
                onAdLoaded.adLoaded(placementId);
            } else {
                onAdError.adError("No placement id");
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        mainHandler.post(() -> onAdClosed.onAdClosed());
    }
}
