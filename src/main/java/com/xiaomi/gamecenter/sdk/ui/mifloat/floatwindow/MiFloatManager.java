package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The game-center float ball's state: the Activity it is on, whether it and its red point show, the sign-in state. */
public class MiFloatManager {
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    private WeakReference<Activity> activity;
    private boolean floatShown = true;
    private boolean menuShown;
    private boolean pointShown;
    private boolean loggedIn;

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void detach() {
        activity = null;
    }

    public void destroy() {
        detach();
        menuShown = false;
        pointShown = false;
    }

    public void onLoginSucceeded() {
        loggedIn = true;
    }

    public void onLoginFailed() {
        loggedIn = false;
    }

    public void showPoint() {
        pointShown = true;
    }

    public void hidePoint() {
        pointShown = false;
    }

    public void showFloat() {
        floatShown = true;
    }

    public void hideFloat() {
        floatShown = false;
    }

    public void hideMenu() {
        menuShown = false;
    }
}
