package com.xiaomi.onetrack.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a raw device value for an event's common parameters. */
public class Encoder {
    private Encoder() {
    }

    public static String encode(String value) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
