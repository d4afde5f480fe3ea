/* Stand-in for the game-center SDK's real-name check. Not rebuilt: with no real-name service it answers "not verified". */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

public class VerifyID {
    public interface Callback {
        void onResult(boolean verified);
    }

    public static void verify(Context context, String from, int code, Callback callback) {
        callback.onResult(false);
    }
}
