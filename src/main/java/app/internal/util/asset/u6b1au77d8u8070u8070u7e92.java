package app.internal.util.asset;

/** One more name of the literal decoder; see {@link StringDecoder}. */
public final class u6b1au77d8u8070u8070u7e92 {
    private u6b1au77d8u8070u8070u7e92() {
    }

    public static String 欚矘聰聰纒(byte[] data, int keyId) {
        return StringDecoder2.decode(data, keyId);
    }
}
