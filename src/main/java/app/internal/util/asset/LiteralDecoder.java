package app.internal.util.asset;

/** One more name of the literal decoder; see {@link StringDecoder}. */
public final class LiteralDecoder {
    private LiteralDecoder() {
    }

    public static String reveal(byte[] data, int keyId) {
        return StringDecoder.decode(data, keyId);
    }
}
