package com.norvedex.mods.luckyblock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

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
        Picasso.with(this.loader.initActivity.getApplicationContext()).load(R.drawable.background).into(this.loadingImage);
        this.loader.initActivity.loadingLayout.setVisibility(View.VISIBLE);
        // If no interstitial is LOADED, the splash goes straight on to ModActivity.
        this.loader.activity.showInterstitial();
    }
}
