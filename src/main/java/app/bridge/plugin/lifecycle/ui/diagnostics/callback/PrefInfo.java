package app.bridge.plugin.lifecycle.ui.diagnostics.callback;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * Holds preference information for a package
 */
public class PrefInfo {

    /**
     * Preference key string
     */
    public String preferenceKey;

    /**
     * Package tag identifier
     */
    public String packageTag;

    /**
     * Get string representation of preference info
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 193) + packageTag + "'"
                + StringDecoder2.decode(new byte[]{}, 8) + preferenceKey + "'}";
    }

    /**
     * Set package tag
     * @param packageTag Package identifier
     */
    public void setPackageTag(String packageTag) {
        this.packageTag = packageTag;
    }

    /**
     * Get preference key
     * @return Preference key string
     */
    public String getPreferenceKey() {
        return this.preferenceKey;
    }

    /**
     * Set preference key
     * @param preferenceKey Preference key string
     */
    public void setPreferenceKey(String preferenceKey) {
        this.preferenceKey = preferenceKey;
    }

}
