/* Stand-in for the game-center SDK's registry of pending calls to its screens, not rebuilt: no call is kept, so there is none to remove. */
package com.xiaomi.gamecenter.sdk.entry;

public class CallModel {
    public static void remove(String key) {
    }
}
