/*
 * Classifies the device by comparing Build.MANUFACTURER, ignoring case, with each ROM constant's
 * name in declaration order; an unmatched maker yields OTHER.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/** The device's ROM family, from its maker. */
public final class OSUtils {
    public enum ROM {
        XIAOMI, HUAWEI, OPPO, VIVO, OTHER
    }

    private OSUtils() {
    }

    public static ROM getRom() {
        for (ROM rom : ROM.values()) {
            if (rom.name().equalsIgnoreCase(Build.MANUFACTURER)) {
                return rom;
            }
        }
        return ROM.OTHER;
    }
}
