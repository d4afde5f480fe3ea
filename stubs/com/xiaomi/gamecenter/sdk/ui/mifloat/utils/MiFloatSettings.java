/* Stand-in for the game-center SDK's float-ball settings from its server. */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

public class MiFloatSettings {
    private static final MiFloatSettings INSTANCE = new MiFloatSettings();
    private String config;

    public static MiFloatSettings getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
