package com.norvedex.mods.luckyblock.model;

/**
 * Told when the configuration has been read, and asked to show whatever interstitial is loaded.
 */
public interface BlogDownloadCallback {

    void onConfigReady();

    void showInterstitial();

}
