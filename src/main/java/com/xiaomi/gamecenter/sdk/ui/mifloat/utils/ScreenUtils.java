/*
 * Reports screen size, orientation and navigation bar state from system services and framework
 * resources. Width and height refresh one shared DisplayMetrics from the default display's real
 * metrics on every call, so they follow the current rotation.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/** The screen's size and its navigation bar, for the float ball's layout. */
public final class ScreenUtils {
    /**
     * A reused buffer that updateScreenSize overwrites in place, so every reader sees the display
     * as it was last read.
     */
    private static final DisplayMetrics SCREEN = new DisplayMetrics();

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        updateScreenSize(context);
        return SCREEN.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        updateScreenSize(context);
        return SCREEN.heightPixels;
    }

    /** Reads the whole display's size, navigation bar included. */
    public static void updateScreenSize(Context context) {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(SCREEN);
    }

    /** The ball lives in the Activity's content view, which the window already keeps clear of a cutout. */
    public static void updateCutoutState(Context context) {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources system = Resources.getSystem();
        // getIdentifier returns 0 when the platform has no such resource, and that case counts as
        // no navigation bar.
        int id = system.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && system.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier(isLandscape(context) ? "navigation_bar_height_landscape" : "navigation_bar_height",
                "dimen", "android");
        // Gives 0 if the bar flag is off or the dimension is missing; the landscape dimension is
        // chosen whenever the configuration reports landscape.
        return hasNavigationBar(context) && id != 0 ? system.getDimensionPixelSize(id) : 0;
    }

    public static boolean isNavigationBarHidden(Context context) {
        // A context that is not an Activity has no window to inspect, so it counts as hidden;
        // otherwise the decor view's hide-navigation flag decides.
        return !(context instanceof Activity) || (((Activity) context).getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }
}
