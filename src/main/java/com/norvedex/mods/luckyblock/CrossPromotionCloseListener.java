package com.norvedex.mods.luckyblock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

/**
 * On click, hides the cross-promotion, shows the loading screen with a background image, and then
 * tries to show an interstitial.
 */
class CrossPromotionCloseListener implements View.OnClickListener {
    final LinearLayout closeFrame;
    final RelativeLayout crossPromotionFrame;
    final ImageView loadingImage;
    final InitActivity.ConfigLoader loader;

    CrossPromotionCloseListener(final InitActivity.ConfigLoader loader, final LinearLayout closeFrame, final RelativeLayout crossPromotionFrame, final ImageView loadingImage) {
        this.loader = loader;
        this.closeFrame = closeFrame;
        this.crossPromotionFrame = crossPromotionFrame;
        this.loadingImage = loadingImage;
    }

    /**
     * The order matters: both frames are hidden and the loading image is filled before the loading
     * layout shows. Only then is an interstitial asked for, so the screen is never blank while the
     * splash moves on.
     */
    public void onClick(final View v) {
        this.closeFrame.setVisibility(View.GONE);
        this.crossPromotionFrame.setVisibility(View.GONE);
        // The background goes into the loading image here because the cross-promotion may have
        // covered it until now.
        Picasso.with(this.loader.initActivity.getApplicationContext()).load(R.drawable.background).into(this.loadingImage);
        this.loader.initActivity.loadingLayout.setVisibility(View.VISIBLE);
        // If no interstitial is LOADED, the splash goes straight on to ModActivity.
        this.loader.activity.showInterstitial();
    }
}
