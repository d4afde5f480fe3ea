package app.internal.util.asset.banner;

/** The literal decoder under the name that BannerAdManager uses; see app.internal.util.asset.StringDecoder. */
public final class PayloadDecoder2 {
    private PayloadDecoder2() {
    }

    public static String decode(byte[] data, int keyId) {
        return app.internal.util.asset.PayloadDecoder2.decode(data, keyId);
    }
}
