package com.xiaomi.gamecenter.channel.apk;

/** The trailer that ends a channel written into a ZIP comment. */
public final class ChannelConstants {
    public static final byte[] MAGIC = {'C', 'H', 'N', 'L', 'V', '1'};

    private ChannelConstants() {
    }
}
