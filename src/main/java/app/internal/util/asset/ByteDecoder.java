package app.internal.util.asset;

import java.nio.charset.StandardCharsets;

/** A decoder name that gives bytes: the text it is given, as bytes, with no key applied (see StringDecoder). */
public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static byte[] decode(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
