/* Stand-in for the game-center SDK's handling of its server's init settings; not rebuilt. */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONObject;

public class AsyncInitUtils {
    public static void handleInitResult(JSONObject result, MiAppInfo appInfo) {
    }
}
