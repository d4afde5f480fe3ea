package app.internal.util.asset;

import java.nio.charset.StandardCharsets;

/**
 * The one body behind every literal decoder name of the tree. The literals were stripped, and no key is
 * applied here: each call returns the bytes it is given as text, so a stripped call gives "".
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decrypt(byte[] data, int keyId) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] data, int keyId) {
        return decrypt(data, keyId);
    }

    public static String db(byte[] data, int keyId) {
        return decrypt(data, keyId);
    }

    public static String packageTag(byte[] data, int keyId) {
        return decrypt(data, keyId);
    }

    public static String timer(byte[] data, int keyId) {
        return decrypt(data, keyId);
    }

    public static String decodeString(byte[] data, int keyId) {
        return decrypt(data, keyId);
    }

    public static String reveal(byte[] data, int keyId) {
        return decrypt(data, keyId);
    }
}
