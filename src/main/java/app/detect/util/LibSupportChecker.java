package app.detect.util;

import com.android.boot.LibUtil;

/**
 * Checks library support through LibUtil.
 */
public final class LibSupportChecker {
    public static final LibSupportChecker instance = new LibSupportChecker();

    /**
     * Returns whether LibUtil reports support.
     */
    public final boolean isSupported() {
        return LibUtil.instance.azvc();
    }
}
