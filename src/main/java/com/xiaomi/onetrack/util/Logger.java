package com.xiaomi.onetrack.util;

/** The same logger as {@link Logger2}, under the name its other callers use. */
public class Logger extends Logger2 {
    private Logger() {
    }
}
