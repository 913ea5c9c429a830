package com.norvedex.mods.luckyblock;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's own store page. The web fallback in MarketClickListener is not used here, so a
 * device with no store app makes startActivity throw.
 */
class MarketDialogListener implements DialogInterface.OnClickListener {
    final ModActivity activity;

    MarketDialogListener(final ModActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface d, final int w) {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName())));
    }
}
