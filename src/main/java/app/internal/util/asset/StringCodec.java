package app.internal.util.asset;

/** One more name of the literal decoder; see {@link StringDecoder}. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decodeString(byte[] data, int keyId) {
        return StringDecoder.decode(data, keyId);
    }
}
