package u6b1au8975u8070u77d8u77d8.u6b1au6b1au6b1au7e92u8070.u6b1au6b1au6b1au7e92u8070.u6b1au77d8u8070u8070u7e92.u6b1au77d8u8070u8070u7e92;

/** The literal decoder under the name that BannerAdManager writes out in full; see app.internal.util.asset.StringDecoder. */
public final class u6b1au77d8u8070u8070u7e92 {
    private u6b1au77d8u8070u8070u7e92() {
    }

    public static String 欚矘聰聰纒(byte[] data, int keyId) {
        return app.internal.util.asset.u6b1au77d8u8070u8070u7e92.欚矘聰聰纒(data, keyId);
    }
}
