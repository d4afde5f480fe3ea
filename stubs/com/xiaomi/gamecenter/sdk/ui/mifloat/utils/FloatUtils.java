/* Stand-in for the game-center SDK's float-ball pages (its web pages, not rebuilt). */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;

public class FloatUtils {
    public static void open(Activity activity, String page, String params) {
    }

    public static void refresh(Context context) {
    }
}
