package com.xiaomi.gamecenter.channel.apk;

import java.nio.ByteBuffer;

/** A part of a ZIP file read into memory (its end record, central directory or signing block) and its offset in the file. */
public class ZipSection {
    private final ByteBuffer buffer;
    private final Long offset;

    private ZipSection(ByteBuffer buffer, Long offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public static ZipSection create(ByteBuffer buffer, Long offset) {
        return new ZipSection(buffer, offset);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public Long getOffset() {
        return offset;
    }
}
