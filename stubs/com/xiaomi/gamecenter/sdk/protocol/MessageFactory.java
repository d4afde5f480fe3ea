/* Stand-in for the game-center server's reward query; with no server it answers nothing. */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

public class MessageFactory {
    public static String requestReward(Context context, String appId, String session, int versionCode, String versionName) {
        return null;
    }
}
