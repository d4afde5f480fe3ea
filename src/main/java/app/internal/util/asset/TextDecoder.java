package app.internal.util.asset;

/** One more name of the literal decoder; see {@link StringDecoder}. */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(byte[] data, int keyId) {
        return StringDecoder.decode(data, keyId);
    }

    public static String db(byte[] data, int keyId) {
        return StringDecoder.decode(data, keyId);
    }
}
