// Stand-in for an outside library's support check; this build carries no such library, so it answers unsupported.
package com.android.boot;

public final class LibUtil {
    public static final LibUtil instance = new LibUtil();

    public boolean azvc() {
        return false;
    }
}
