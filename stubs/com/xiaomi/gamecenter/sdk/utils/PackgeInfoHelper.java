/* Stand-in for the game-center SDK's per-package account kind: every app signs in through the game center here. */
package com.xiaomi.gamecenter.sdk.utils;

public class PackgeInfoHelper {
    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    public AccountType getAccountType(String packageName) {
        return AccountType.GAME_CENTER;
    }
}
