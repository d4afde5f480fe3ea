/*
 * Resolves SDK resources by name at runtime with Resources.getIdentifier in the host app's
 * package, so a name that is not there yields id 0.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/** The SDK's resources, looked up by name in the app's package. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getBackgroundId(Context context, String name) {
        // Backgrounds are looked up as drawables, through the same resolution as getDrawableId.
        return getDrawableId(context, name);
    }

    public static String getString(Context context, String name) {
        // A missing string name gives id 0, and Context.getString then throws
        // Resources.NotFoundException instead of returning a value.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
