/* Stand-in for the game-center SDK's report session; not rebuilt. */
package com.xiaomi.gamecenter.sdk.utils;

public class ReportData {
    public static void startEvent() {
    }
}
