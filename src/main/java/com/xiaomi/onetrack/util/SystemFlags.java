package com.xiaomi.onetrack.util;

/** Privacy switches of the uploader. */
public class SystemFlags {
    private SystemFlags() {
    }

    /** Whether reading device ids is restricted; this build reads them. */
    public static boolean isRestricted() {
        return false;
    }
}
