package app.internal.util.asset;

/** One more name of the literal decoder; see {@link StringDecoder}. */
public final class SecondaryStringDecoder {
    private SecondaryStringDecoder() {
    }

    public static String decode(byte[] data, int keyId) {
        return StringDecoder.decode(data, keyId);
    }
}
