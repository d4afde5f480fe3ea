package com.xiaomi.gamecenter.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** A stable, reversible encoding of a device id for the SDK's requests: Base64. */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
