package app.internal.util.asset.codec;

/**
 * Payload step of {@code StringDecoder2}. No literal is decoded in this build: the bytes pass unchanged.
 */
public final class ByteStringDecoder {
    private ByteStringDecoder() {
    }

    public static byte[] b64Decode(byte[] data, int flags) {
        return data;
    }
}
