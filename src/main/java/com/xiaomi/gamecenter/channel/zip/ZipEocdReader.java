/*
 * Locates a ZIP archive's end of central directory (EOCD) record at the tail of a file, and reads
 * or rewrites the central directory size and offset fields inside it. findEndRecord reads the
 * file's tail into a little-endian buffer through searchEndRecord. searchEndRecord scans that
 * buffer with findEocdOffset and wraps the match in a ZipSection that carries its absolute file
 * offset. The field accessors take a buffer whose position is the start of the EOCD record, and
 * they reject any buffer that is not little-endian.
 */
package com.xiaomi.gamecenter.channel.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.xiaomi.gamecenter.channel.apk.ZipSection;

import app.internal.util.asset.StringDecoder2;

public abstract class ZipEocdReader {
    /**
     * Masks away sign extension so the 16-bit field reads as 0..65535; a stored short of -1 comes
     * back as 65535.
     */
    public static int readUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 65535;
    }

    /**
     * Same masking for 32-bit fields: an int of -1 becomes 4294967295.
     */
    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset) & 4294967295L;
    }

    /**
     * Returns the buffer index of the EOCD record, trying comment lengths from 0 upward so the
     * record closest to the end wins. For capacity 30 it tests index 8 first, then 7, and index 5
     * matches only if the length at 25 equals 3. Returns -1 when nothing matches or the buffer is
     * under 22 bytes, the fixed record size.
     */
    private static int findEocdOffset(ByteBuffer buffer) {
        checkLittleEndian(buffer);
        int capacity = buffer.capacity();
        if (capacity < 22) {
            return -1;
        }
        int lastPossibleStart = capacity - 22;
        int maxCommentLength = Math.min(lastPossibleStart, 65535);
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            int start = lastPossibleStart - commentLength;
            // EOCD signature followed by a comment length that matches the bytes after the record
            if (buffer.getInt(start) == 101010256 && readUnsignedShort(buffer, start + 20) == commentLength) {
                return start;
            }
        }
        return -1;
    }

    /**
     * Tries a 22-byte read first, which finds records without a comment, and only then reads up to
     * 65535 more bytes; null means no record was found.
     */
    public static ZipSection findEndRecord(RandomAccessFile raf) throws IOException {
        if (raf.length() < 22) {
            return null;
        }
        ZipSection searchEndRecord = searchEndRecord(raf, 0);
        if (searchEndRecord != null) {
            return searchEndRecord;
        }
        return searchEndRecord(raf, 65535);
    }

    private static ZipSection searchEndRecord(RandomAccessFile randomAccessFile, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 141) + maxCommentSize);
        }
        long length = randomAccessFile.length();
        if (length < 22) {
            return null;
        }
        // The int cast holds because the minimum is at most 65535; a 100-byte file with
        // maxCommentSize 65535 reads all 100 bytes.
        ByteBuffer allocate = ByteBuffer.allocate((int) Math.min(maxCommentSize, length - 22) + 22);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        // This is the file offset where the buffer starts, so a buffer index plus this value gives
        // an absolute file position.
        long capacity = length - allocate.capacity();
        randomAccessFile.seek(capacity);
        randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());
        int eocdOffset = findEocdOffset(allocate);
        if (eocdOffset == -1) {
            return null;
        }
        allocate.position(eocdOffset);
        ByteBuffer slice = allocate.slice();
        // slice() starts out big-endian, so the order must be set again or the field accessors
        // would reject the slice.
        slice.order(ByteOrder.LITTLE_ENDIAN);
        return ZipSection.create(slice, capacity + eocdOffset);
    }

    private static void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 44));
        }
    }

    // Checks for the ZIP64 end of central directory locator signature right before the EOCD record
    public static final boolean hasZip64Locator(RandomAccessFile file, long eocdOffset) throws IOException {
        long locatorOffset = eocdOffset - 20;
        if (locatorOffset < 0) {
            return false;
        }
        file.seek(locatorOffset);
        // readInt reads big-endian, so the constant is the signature's file bytes taken as a
        // big-endian int; the file pointer is left just after it.
        return file.readInt() == 1347094023;
    }

    public static long getCentralDirectorySize(ByteBuffer directory) {
        checkLittleEndian(directory);
        return readUnsignedInt(directory, directory.position() + 12);
    }

    public static void setCentralDirectoryOffset(ByteBuffer directory, long newOffset) {
        checkLittleEndian(directory);
        int position = directory.position() + 16;
        // The field is 32-bit unsigned; the int cast keeps the low 32 bits, so 4294967295 is
        // written as all ones.
        if (newOffset < 0 || newOffset > 4294967295L) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 222) + newOffset);
        }
        directory.putInt(position, (int) newOffset);
    }

    public static long getCentralDirectoryOffset(ByteBuffer directory) {
        checkLittleEndian(directory);
        return readUnsignedInt(directory, directory.position() + 16);
    }
}
