/* Stand-in for the game-center SDK's play-time heartbeat switch. */
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

public class HeartBeatTimeReporter {
    public static boolean enabled = true;
}
