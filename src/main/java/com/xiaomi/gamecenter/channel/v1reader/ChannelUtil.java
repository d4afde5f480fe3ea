package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.apk.ApkChannelEditor;

import java.io.File;

/** The channel written into the app's own APK, or "" when it has none or cannot be read. */
public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String readChannelId(Context context) {
        try {
            return ApkChannelEditor.readChannel(new File(context.getPackageCodePath()));
        } catch (Exception e) {
            return "";
        }
    }
}
