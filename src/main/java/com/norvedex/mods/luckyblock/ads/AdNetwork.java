/*
 * Lists the ad networks the app can choose from, each with a label equal to its name.
 */
package com.norvedex.mods.luckyblock.ads;

public enum AdNetwork {

    ADMOB("ADMOB"),
    FACEBOOK("FACEBOOK"),
    STARTAPP("STARTAPP"),
    APPNEXT("APPNEXT"),
    DUMMY("DUMMY");

    private final String label;

    AdNetwork(String label) {
        this.label = label;
    }

}
