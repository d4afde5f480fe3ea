/* Stand-in for the game-center SDK's screen hand-over. Its screens are not rebuilt: the action completes on the main thread, as a closed screen, with no account. */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActionTransferUtils {
    public static void transfer(Activity activity, String key, final ActionTransfor.DataAction action,
                                final ActionTransfor.IDataCallBack callBack, boolean newTask) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.complete(action);
            }
        });
    }
}
