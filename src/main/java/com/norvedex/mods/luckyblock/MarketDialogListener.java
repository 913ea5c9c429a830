package com.norvedex.mods.luckyblock;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's own store page, or its web page if no store app handles the link.
 */
class MarketDialogListener implements DialogInterface.OnClickListener {
    final ModActivity activity;

    MarketDialogListener(final ModActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface d, final int w) {
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (Exception ex) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
    }
}
