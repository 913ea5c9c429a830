/*
 * Holds the remote configuration as fields with getters and no setters, so only reflection fills
 * them, such as the Gson parsing the tests apply to the saved JSON; a key missing from the JSON
 * leaves its field null.
 */
package com.norvedex.mods.luckyblock.model;

import java.util.List;

/**
 * The remote configuration: the interstitials, their orders (lists of interstitial ids), the
 * banner with its fallback, and the cross-promotion.
 */
public class ConfigEntity {

    private List<Interstitial> interstitials;
    /**
     * The outer index is the order number and the inner values are interstitial ids, so
     * [[2,1],[3]] gives order 1 the single id 3.
     */
    private int[][] interstitialOrders;
    private String bannerNetwork;
    private String bannerUnitId;
    private String fallbackBannerNetwork;
    private String fallbackBannerId;
    private String crossPromotion;
    private String crossPromotionImage;
    private String appPackage;

    public List<Interstitial> getInterstitials() {
        return interstitials;
    }

    public int[][] getInterstitialOrders() {
        return interstitialOrders;
    }

    public String getBannerNetwork() {
        return bannerNetwork;
    }

    public String getBannerUnitId() {
        return bannerUnitId;
    }

    public String getFallbackBannerNetwork() {
        return fallbackBannerNetwork;
    }

    public String getFallbackBannerId() {
        return fallbackBannerId;
    }

    public String getCrossPromotion() {
        return crossPromotion;
    }

    public String getCrossPromotionImage() {
        return crossPromotionImage;
    }

    public String getAppPackage() {
        return appPackage;
    }

}
