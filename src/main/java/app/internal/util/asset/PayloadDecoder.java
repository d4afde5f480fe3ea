package app.internal.util.asset;

/** One more name of the literal decoder; see {@link StringDecoder}. */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    public static String decode(byte[] data, int keyId) {
        return StringDecoder2.decode(data, keyId);
    }
}
