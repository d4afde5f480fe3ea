/*
 * Stand-in for the game-center server's real-name query. With no real-name service no account is verified: it
 * answers 407 (not verified) for the account asked about.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRequestNewVerifyId {
    static final int NOT_VERIFIED = 407;
    private final long uid;

    public MessageRequestNewVerifyId(Context context, String token, String appId, long uid, String session, int accountType) {
        this.uid = uid;
    }

    public String request() {
        try {
            return new JSONObject().put("code", NOT_VERIFIED).put("verified", false).put("extra", String.valueOf(uid))
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
