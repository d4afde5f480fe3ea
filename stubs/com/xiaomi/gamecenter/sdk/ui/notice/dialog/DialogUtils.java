/* Stand-in for the game-center SDK's notice dialog helpers: no notice asks for a callback here. */
package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public class DialogUtils {
    public static int getCallbackCode(NoticeConfig config) {
        return -1;
    }
}
