package com.norvedex.mods.luckyblock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvedex.mods.luckyblock.model.ConfigEntity;

/**
 * Opens this config's app package in the store.
 */
class MarketClickListener implements View.OnClickListener {
    final ConfigEntity config;
    final InitActivity.ConfigLoader loader;

    MarketClickListener(final InitActivity.ConfigLoader configLoader, final ConfigEntity config) {
        this.loader = configLoader;
        this.config = config;
    }

    // Opens the store app, or the store web page if no store app handles the link.
    public void onClick(final View v) {
        try {
            this.loader.initActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.config.getAppPackage())));
        } catch (Exception ex) {
            this.loader.initActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.config.getAppPackage())));
        }
    }
}
