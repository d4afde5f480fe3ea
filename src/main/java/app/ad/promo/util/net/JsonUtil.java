package app.ad.promo.util.net;

/** The named-file store of {@link FileRegistry} under the name its other callers use. */
public final class JsonUtil extends FileRegistry {
    private JsonUtil() {
    }

    public static void saveValue(String file, String key, boolean value) {
        file(file).edit().putBoolean(key, value).apply();
    }
}
