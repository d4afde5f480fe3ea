/* Stand-in for the game-center SDK's notices: with no notice server, a request starts and brings no message. */
package com.xiaomi.gamecenter.sdk.notice;

import android.content.Context;

public class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void requestNotice(Context context, RequestListener listener) {
        listener.onRequest();
    }
}
