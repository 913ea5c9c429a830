package com.norvedex.mods.luckyblock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import c.d.a.C;

/**
 * On click, hides the banner views, shows the loading screen with a background image, and then
 * tries to show an interstitial.
 */
class BannerClickListener implements View.OnClickListener {
    final LinearLayout bannerContainer;
    final RelativeLayout bannerMovementContainer;
    final ImageView loadingImage;
    final InitActivity.ConfigLoader loader;

    BannerClickListener(final InitActivity.ConfigLoader loader, final LinearLayout bannerContainer, final RelativeLayout bannerMovementContainer, final ImageView loadingImage) {
        this.loader = loader;
        this.bannerContainer = bannerContainer;
        this.bannerMovementContainer = bannerMovementContainer;
        this.loadingImage = loadingImage;
    }

    public void onClick(final View v) {
        this.bannerContainer.setVisibility(View.GONE);
        this.bannerMovementContainer.setVisibility(View.GONE);
        C.a(this.loader.initActivity.getApplicationContext()).a(R.drawable.background).a(this.loadingImage);
        this.loader.initActivity.loadingLayout.setVisibility(View.VISIBLE);
        // If no interstitial is LOADED, nothing is shown and the loading layout stays visible.
        this.loader.activity.showInterstitial();
    }
}
