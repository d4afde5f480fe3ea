/* Stand-in for the game-center server's real-name answer, as its request stand-in writes it. */
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

public class MessageVerifyId {
    private final int code;
    private final boolean verified;
    private final String extra;

    public MessageVerifyId(JSONObject json) {
        code = json.optInt("code");
        verified = json.optBoolean("verified");
        extra = json.optString("extra");
    }

    public int getCode() {
        return code;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getExtra() {
        return extra;
    }
}
