package com.norvedex.mods.luckyblock.model;

/**
 * One configured interstitial: its network (an AdNetwork name), its ad id on that network, and
 * the state its callbacks last reported. Two entries with the same id are the same interstitial.
 */
public class Interstitial {

    private int id;
    private String network;
    private String adId;
    /**
     * Gson runs this initializer, so an entry read from JSON starts as INIT.
     */
    private InterstitialState state = InterstitialState.INIT;

    public int getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    public String getAdId() {
        return adId;
    }

    public InterstitialState getState() {
        return state;
    }

    public void setState(InterstitialState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        // Only the id counts, so lookups by equals match an entry whatever its network, ad id or
        // state.
        return other instanceof Interstitial && ((Interstitial) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

}
