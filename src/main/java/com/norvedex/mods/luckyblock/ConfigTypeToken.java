package com.norvedex.mods.luckyblock;

import com.norvedex.mods.luckyblock.model.ConfigEntity;

/**
 * Gson TypeToken subclass that records the generic type ConfigEntity.
 */
class ConfigTypeToken extends c.c.c.c.a_2<ConfigEntity> {
    final InterstitialActivity activity;

    ConfigTypeToken(InterstitialActivity initActivity) {
        this.activity = initActivity;
    }
}
