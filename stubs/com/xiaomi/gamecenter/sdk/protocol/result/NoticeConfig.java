/* Stand-in for a game-center notice's settings. */
package com.xiaomi.gamecenter.sdk.protocol.result;

public class NoticeConfig {
    private String id;

    public String getId() {
        return id;
    }
}
