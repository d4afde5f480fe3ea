/*
 * Holds static helpers for reading a stream to bytes, closing streams and connections after a null
 * check, and hex text; the protected constructor lets IOUtil reuse them by inheritance.
 */
package com.xiaomi.onetrack.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Stream, connection and hex helpers of the uploader. */
public class IoUtils {
    protected IoUtils() {
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, and leaves the stream open for the caller
     * to close.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that will not close
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x writes each byte as two lowercase digits and a negative byte as its unsigned
            // value, so -1 gives "ff"; a null array throws NullPointerException at bytes.length
            // above.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
