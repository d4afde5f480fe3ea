package app.internal.util.asset.banner;

/** The literal decoder under the name that BannerAdManager uses; see app.internal.util.asset.StringDecoder. */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    public static String decode(byte[] data, int keyId) {
        return app.internal.util.asset.PayloadDecoder.decode(data, keyId);
    }
}
