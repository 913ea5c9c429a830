// Stand-in for the StartApp SDK (an ad service, not rebuilt): only the members the app calls.
// A banner loads as soon as it is made when StartAppSDK.init was given an id, and fails otherwise.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class BannerStandard extends View {

    private BannerListener listener;

    public BannerStandard(Context context) {
        super(context);
        final boolean hasId = !TextUtils.isEmpty(StartAppSDK.appId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasId) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
