// Stand-in for the StartApp SDK (an ad service, not rebuilt): only the members the app calls.
// An interstitial loads when StartAppSDK.init was given an id; showing it displays and hides it.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Activity activity) {
    }

    public void loadAd(AdEventListener listener) {
        final boolean hasId = !TextUtils.isEmpty(StartAppSDK.appId);
        mainHandler.post(() -> {
            ready = hasId;
            if (ready) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Hides at once here; StartApp hides only when the user closes it.
     */
    public void showAd(AdDisplayListener listener) {
        ready = false;
        mainHandler.post(() -> listener.adDisplayed(this));
        mainHandler.post(() -> listener.adHidden(this));
    }
}
