package com.norvedex.mods.luckyblock;

import com.norvedex.mods.luckyblock.model.ConfigEntity;

/**
 * Type token for reading a ConfigEntity; holds the loader that created it.
 */
class ConfigCallback extends c.c.c.c.a_2<ConfigEntity> {
    final InitActivity.ConfigLoader loader;
    ConfigCallback(final InitActivity.ConfigLoader configLoader) {
        this.loader = configLoader;
    }
}
