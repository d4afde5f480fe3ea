package com.xiaomi.onetrack.util;

/** The same helpers as {@link IoUtils}, under the name its other callers use. */
public final class IOUtil extends IoUtils {
    private IOUtil() {
    }
}
