/* Stand-in for the game-center SDK's float-ball reports; its calls carry nothing, so there is nothing to keep. */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

public class MiFloatDataReport {
    public static void reportShow() {
    }

    public static void reportMenuShow() {
    }
}
