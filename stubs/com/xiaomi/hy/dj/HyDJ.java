/* Stand-in for the pay SDK's pay channel, which is not rebuilt: every payment answers unpaid, as a user who left the channel without paying. */
package com.xiaomi.hy.dj;

import android.app.Activity;

public class HyDJ {
    public static final int UNPAID = -18004;

    public static void pay(Activity activity, PayResultCallback callback) {
        callback.onError(UNPAID, "unpaid");
    }
}
