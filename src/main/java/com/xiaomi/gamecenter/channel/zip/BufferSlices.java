package com.xiaomi.gamecenter.channel.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Little-endian views of parts of a buffer. */
public final class BufferSlices {
    private BufferSlices() {
    }

    /** The bytes from start (inclusive) to end (exclusive), leaving the buffer as it was. */
    public static ByteBuffer sliceRange(ByteBuffer buffer, int start, int end) {
        ByteBuffer copy = buffer.duplicate();
        copy.limit(end);
        copy.position(start);
        ByteBuffer slice = copy.slice();
        slice.order(ByteOrder.LITTLE_ENDIAN);
        return slice;
    }

    /** The next size bytes; the buffer moves past them. */
    public static ByteBuffer readSlice(ByteBuffer buffer, int size) {
        ByteBuffer slice = sliceRange(buffer, buffer.position(), buffer.position() + size);
        buffer.position(buffer.position() + size);
        return slice;
    }
}
