/* Stand-in for the game-center SDK's anti-addiction front: the Activity its dialogs show on, the player's account and app. */
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

public class MiAntiSDK {
    private static Activity currentActivity;
    private static UserInfo userInfo;
    private static String packageName;

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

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
