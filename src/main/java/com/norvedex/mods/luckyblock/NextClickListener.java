/*
 * Next button: when an interstitial is loaded and stage is neither 2 nor 3, it shows the ad;
 * otherwise it advances the stage directly.
 */
package com.norvedex.mods.luckyblock;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final ModActivity activity;

    NextClickListener(final ModActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        if (!this.activity.hasLoadedInterstitial() || this.activity.stage == 2 || this.activity.stage == 3) {
            this.activity.advanceStage();
        } else {
            this.activity.showInterstitial();
        }
    }
}
