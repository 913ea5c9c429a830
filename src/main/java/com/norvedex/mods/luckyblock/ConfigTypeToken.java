/*
 * Gson type token that captures ConfigEntity as a generic type and also keeps a reference to an
 * InterstitialActivity.
 */
package com.norvedex.mods.luckyblock;

import com.google.gson.reflect.TypeToken;
import com.norvedex.mods.luckyblock.model.ConfigEntity;

class ConfigTypeToken extends TypeToken<ConfigEntity> {
    final InterstitialActivity activity;

    ConfigTypeToken(InterstitialActivity activity) {
        this.activity = activity;
    }
}
