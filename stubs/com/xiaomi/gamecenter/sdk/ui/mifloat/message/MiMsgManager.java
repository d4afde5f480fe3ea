/* Stand-in for the game-center SDK's message bar; not rebuilt: it keeps the Activity and the marquee shown. */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MiMsgManager {
    private static final MiMsgManager INSTANCE = new MiMsgManager();
    private WeakReference<Activity> activity;
    private String marquee;

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void clearMarquee() {
        marquee = null;
    }

    public void showMarquee(String marquee) {
        this.marquee = marquee;
    }
}
