/* Stand-in for the game-center SDK's message channel; not rebuilt. */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public class SDKMessageManager {
    private static final SDKMessageManager INSTANCE = new SDKMessageManager();

    public static SDKMessageManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
