package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.params.AppContext;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Base64 text of bytes, and the seed of the local store's key. */
public class Base64Codec {
    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** The seed of the key that encrypts stored events: 16 bytes, fixed for the app (its package name). */
    public static byte[] getBytes() {
        return Arrays.copyOf(AppContext.getPackageName().getBytes(StandardCharsets.UTF_8), 16);
    }
}
