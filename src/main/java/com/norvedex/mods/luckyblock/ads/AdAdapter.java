/*
 * Defines the common contract for ad networks: load an interstitial and later show it, or build a
 * banner view.
 */
package com.norvedex.mods.luckyblock.ads;

import android.app.Activity;
import android.view.View;

import com.norvedex.mods.luckyblock.model.Interstitial;

public abstract class AdAdapter {

    /**
     * Must be assigned before any adapter method runs, because adapters and their listeners call
     * it without a null check.
     */
    public AdListenerCallbacks listener = null;

    public abstract void showInterstitial(Interstitial interstitial);

    public abstract View createBanner(Activity activity, String id);

    public abstract void loadInterstitial(Activity activity, Interstitial interstitial);

}
