/*
 * Lifecycle states of a configured interstitial, each with a label equal to its constant name.
 */
package com.norvedex.mods.luckyblock.model;

public enum InterstitialState {

    INIT("INIT"),
    LOADED("LOADED"),
    SHOWED("SHOWED"),
    FAILED("FAILED"),
    OPENED("OPENED"),
    CLOSED("CLOSED");

    private final String label;

    InterstitialState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
