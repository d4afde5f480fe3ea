/* Stand-in for the game-center SDK's anti-addiction front: the Activity its dialogs show on. */
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class MiAntiSDK {
    private static Activity currentActivity;

    public static void setActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Context getContext() {
        return currentActivity != null ? currentActivity : MiCommplatform.getApplicationContext();
    }
}
