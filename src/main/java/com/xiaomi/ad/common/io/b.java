/*
 * Stream and byte helpers: one reads a stream fully into memory, one formats bytes as lowercase
 * hex text, and one closes a Closeable while ignoring errors. The other two methods use the quiet
 * close on their streams.
 */
package com.xiaomi.ad.common.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import app.internal.util.asset.StringDecoder2;

public final class b {

    /**
     * Reads the whole stream into a byte array and closes it; returns null on failure.
     */
    public static byte[] a(InputStream inStream) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // The stream is read in 8 KB chunks, and the loop stops as soon as read returns 0 or -1.
        byte[] buffer = new byte[1024 * 8];
        int count = 0;
        try {
            while ((count = inStream.read(buffer, 0, buffer.length)) > 0) {
                bout.write(buffer, 0, count);
            }
            return bout.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed on success and on failure alike, so callers cannot reuse
            // it afterwards.
            b.a((Closeable) inStream);
            b.a(bout);
        }
        return null;
    }

    public static String a(byte[] data) {
        if (data == null) {
            // Null input gives an empty string, not null.
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte d : data) {
            // Masking with 0xFF maps a signed byte to 0..255, so -1 gives "ff" rather than
            // "ffffffff".
            String hexString = Integer.toHexString(d & 0xFF);
            // A single-digit value such as 10 ("a") gets a decoded prefix in front of it until it
            // is two characters long.
            while (hexString.length() < 2) {
                hexString = StringDecoder2.decode(new byte[]{}, 110) + hexString;
            }
            builder.append(hexString);
        }
        return builder.toString();
    }

    public static void a(Closeable closeable) {
        // Null is ignored, and any exception from close is swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
