// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): only the members the app calls.
// An interstitial loads when its placement id is not empty; showing it displays and dismisses it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            loaded = !TextUtils.isEmpty(placementId);
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No placement id"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Here the ad is dismissed right after display, unlike Audience Network, where the user
     * dismisses it.
     */
    public void show() {
        loaded = false;
        mainHandler.post(() -> listener.onInterstitialDisplayed(this));
        mainHandler.post(() -> listener.onInterstitialDismissed(this));
    }
}
