package com.norvedex.mods.luckyblock;

import android.content.DialogInterface;

/**
 * Opens this app's own store page, or its web page if no store app handles the link.
 */
class MarketDialogListener implements DialogInterface.OnClickListener {
    final ModActivity activity;

    MarketDialogListener(final ModActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface d, final int w) {
        MarketClickListener.openStorePage(this.activity, this.activity.getPackageName());
    }
}
