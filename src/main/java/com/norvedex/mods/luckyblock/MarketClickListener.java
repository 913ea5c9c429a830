/*
 * Opens the store page for the package named in the config when its view is clicked; the static
 * openStorePage helper is also used to open this app's own page.
 */
package com.norvedex.mods.luckyblock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvedex.mods.luckyblock.model.ConfigEntity;

class MarketClickListener implements View.OnClickListener {
    final ConfigEntity config;
    final InitActivity.ConfigLoader loader;

    MarketClickListener(final InitActivity.ConfigLoader configLoader, final ConfigEntity config) {
        this.loader = configLoader;
        this.config = config;
    }

    public void onClick(final View v) {
        openStorePage(this.loader.initActivity, this.config.getAppPackage());
    }

    // Opens the store app, or the store web page if no store app handles the link.
    static void openStorePage(final Context context, final String appPackage) {
        try {
            // If no activity handles the market link, startActivity throws, and the catch retries
            // with the https store page for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (Exception ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }
}
