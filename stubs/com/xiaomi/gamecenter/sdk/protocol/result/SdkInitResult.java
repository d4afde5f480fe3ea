/* Stand-in for the game-center server's init result: its code and crash notice. */
package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

public class SdkInitResult {
    private final int code;

    public SdkInitResult(JSONObject json) {
        code = json.optInt("code");
    }

    public int getCode() {
        return code;
    }

    public CrashNotice getCrashNotice() {
        return null;
    }

    public static class CrashNotice {
        public int getStatus() {
            return 0;
        }
    }
}
