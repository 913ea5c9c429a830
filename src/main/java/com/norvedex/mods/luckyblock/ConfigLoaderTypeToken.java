/*
 * Gives Gson the full ConfigEntity type through a TypeToken subclass, so stored config JSON parses
 * into ConfigEntity.
 */
package com.norvedex.mods.luckyblock;

import com.google.gson.reflect.TypeToken;
import com.norvedex.mods.luckyblock.model.ConfigEntity;

class ConfigLoaderTypeToken extends TypeToken<ConfigEntity> {
    final InitActivity.ConfigLoader loader;
    ConfigLoaderTypeToken(final InitActivity.ConfigLoader configLoader) {
        this.loader = configLoader;
    }
}
