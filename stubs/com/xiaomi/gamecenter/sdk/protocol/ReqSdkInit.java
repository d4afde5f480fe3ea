/* Stand-in for the game-center server's init request; with no server it answers an empty result. */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONObject;

public class ReqSdkInit {
    public ReqSdkInit(Context context, MiAppEntry entry) {
    }

    public JSONObject execute() {
        return new JSONObject();
    }
}
