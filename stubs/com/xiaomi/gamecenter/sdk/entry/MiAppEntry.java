/* Stand-in for the game-center SDK's app entry sent with its server requests. */
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

public class MiAppEntry implements Serializable {
    public final MiAppInfo appInfo;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
