// Stand-in for the StartApp SDK (an ad service, not rebuilt): only the members the app calls.
// Keeps the id of the last init; ads load when it is not empty.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static String appId;

    /**
     * Ignores returnAdsEnabled, unlike StartApp.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
