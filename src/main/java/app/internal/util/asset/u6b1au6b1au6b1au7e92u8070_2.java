package app.internal.util.asset;

/** One more name of the literal decoder; see {@link StringDecoder}. */
public final class u6b1au6b1au6b1au7e92u8070_2 {
    private u6b1au6b1au6b1au7e92u8070_2() {
    }

    public static String 欚矘聰聰纒(byte[] data, int keyId) {
        return StringDecoder2.decode(data, keyId);
    }
}
