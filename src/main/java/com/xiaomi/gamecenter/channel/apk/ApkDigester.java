/*
 * Computes a hex digest of an APK file as if one id/value pair were removed from its signing
 * block. computeDigest checks the ZIP end record, the central directory and the signing block
 * footer. It then reads the file as four sections: contents, signing block, central directory and
 * end record. It parses the block's pairs with parseIdValuePairs and rebuilds the block without
 * that pair through buildSigningBlock. Finally it streams the file into a MessageDigest, swapping
 * in the rebuilt block and a recomputed central directory offset, while readRange supplies the
 * little-endian section buffers.
 */
package com.xiaomi.gamecenter.channel.apk;

import com.xiaomi.gamecenter.channel.zip.BufferSlices;
import com.xiaomi.gamecenter.channel.zip.ZipEocdReader;
import com.xiaomi.gamecenter.channel.zip.ZipFormatException;
import com.xiaomi.onetrack.crypto.HashUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.internal.util.asset.LiteralDecoder;
import app.internal.util.asset.StringDecoder;

/**
 * Instances only carry the regions and offsets passed to the constructor; all digest work is done
 * by the static methods.
 */
public class ApkDigester {

    private final ByteBuffer leadingBytes;
    private final long centralDirOffset;
    private final ByteBuffer centralDirBytes;
    private final long signingBlockOffset;
    private final long signingBlockSize;

    public ApkDigester(ByteBuffer leadingBytes, long signingBlockOffset, long signingBlockSize,
                       long centralDirOffset, ByteBuffer centralDirBytes) {
        this.leadingBytes = leadingBytes;
        this.signingBlockOffset = signingBlockOffset;
        this.signingBlockSize = signingBlockSize;
        this.centralDirOffset = centralDirOffset;
        this.centralDirBytes = centralDirBytes;
    }

    /**
     * Returns null when the path does not exist or the block lacks pair 1296648281, and throws
     * ZipFormatException when the layout checks fail; algorithmName goes straight to
     * MessageDigest.getInstance, so an unknown name throws NoSuchAlgorithmException.
     */
    public static String computeDigest(String apkFilePath, String algorithmName) throws ZipFormatException, IOException, NoSuchAlgorithmException {
        // 打开文件
        File apkFile = new File(apkFilePath);
        if (!apkFile.exists()) return null;
        RandomAccessFile inputStream = new RandomAccessFile(apkFile, StringDecoder.decode(new byte[]{}, 91));
        try {
            // 寻找 EOCD
            ZipSection info = ZipEocdReader.findEndRecord(inputStream);
            ByteBuffer eocdBuffer = info.getBuffer();
            long offset = info.getOffset();
            // Only the classic end record is handled, so a Zip64 locator ahead of it is rejected.
            if (ZipEocdReader.hasZip64Locator(inputStream, offset)) {
                throw new ZipFormatException(StringDecoder.decode(new byte[]{}, 225));
            }
            long centralDirOffset = ZipEocdReader.getCentralDirectoryOffset(eocdBuffer);
            if (centralDirOffset > offset) {
                throw new ZipFormatException(new StringBuilder(LiteralDecoder.reveal(new byte[]{}, 3)).append(centralDirOffset).append(LiteralDecoder.reveal(new byte[]{}, 162)).append(offset).toString());
            }
            long centralDirSize = ZipEocdReader.getCentralDirectorySize(eocdBuffer);
            // The central directory must end exactly where the end record begins; any gap would
            // leave bytes the later section reads do not cover.
            if (centralDirSize + centralDirOffset != offset) {
                throw new ZipFormatException(LiteralDecoder.reveal(new byte[]{}, 129));
            }
            // At least 32 bytes must precede the central directory, enough for the 8-byte leading
            // size plus the 24-byte footer.
            if (centralDirOffset < 32) {
                throw new ZipFormatException(new StringBuilder(LiteralDecoder.reveal(new byte[]{}, 116)).append(centralDirOffset).toString());
            }
            ByteBuffer footer = ByteBuffer.allocate(24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            // The footer is the last 24 bytes before the central directory: the block size at 0,
            // then the two magic longs at 8 and 16.
            long footerOffset = centralDirOffset - footer.capacity();
            inputStream.seek(footerOffset);
            inputStream.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            // Signing block magic
            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                throw new ZipFormatException(StringDecoder.decode(new byte[]{}, 138));
            }
            long sizeInFooter = footer.getLong(0);
            // The lower bound makes the block at least cover its own footer; the upper bound keeps
            // sizeInFooter + 8 inside int range for the cast below.
            if (sizeInFooter < footer.capacity() || sizeInFooter > 2147483639) {
                throw new ZipFormatException(new StringBuilder(StringDecoder.decode(new byte[]{}, 177)).append(sizeInFooter).toString());
            }
            // The stored size excludes the leading 8-byte size field. For example, a sizeInFooter
            // of 4088 gives a 4096-byte block that starts 4096 bytes before the central directory.
            int signingBlockSize = (int) (sizeInFooter + 8);
            long signingBlockOffset = centralDirOffset - signingBlockSize;
            if (signingBlockOffset < 0) {
                throw new ZipFormatException(new StringBuilder(StringDecoder.decode(new byte[]{}, 101)).append(signingBlockOffset).toString());
            }
            ByteBuffer blocks = ByteBuffer.allocate(signingBlockSize);
            blocks.order(ByteOrder.LITTLE_ENDIAN);
            inputStream.seek(signingBlockOffset);
            inputStream.readFully(blocks.array(), blocks.arrayOffset(), blocks.capacity());
            long sizeAtStart = blocks.getLong(0);
            // The size copies at both ends of the block must agree before its pairs are trusted
            // for parsing.
            if (sizeAtStart != sizeInFooter) {
                throw new ZipFormatException(new StringBuilder(LiteralDecoder.reveal(new byte[]{}, 25)).append(sizeAtStart).append(LiteralDecoder.reveal(new byte[]{}, 233)).append(sizeInFooter).toString());
            }
            ZipSection signingBlock = ZipSection.create(blocks, Long.valueOf(signingBlockOffset));
            ZipSection centralDir = ZipSection.create(
                    readRange(inputStream, centralDirOffset, (int) (offset - centralDirOffset)), Long.valueOf(centralDirOffset));
            ZipSection trailer = info;
            // Contents are every byte from the start of the file up to the signing block.
            ZipSection contents = ZipSection.create(
                    readRange(inputStream, 0L, (int) signingBlock.getOffset().longValue()), Long.valueOf(0L));

            ApkChannelEditor extractor = new ApkChannelEditor();
            extractor.contentsSection = contents;
            extractor.signingBlockSection = signingBlock;
            extractor.centralDirSection = centralDir;
            extractor.eocdSection = trailer;

            Map<Integer, ByteBuffer> pairs = parseIdValuePairs(signingBlock.getBuffer());
            // A block without pair -262969152 is treated as malformed, while a missing 1296648281
            // pair only yields null.
            if (!pairs.containsKey(-262969152)) {
                throw new ZipFormatException(StringDecoder.decode(new byte[]{}, 6));
            }
            if (!pairs.containsKey(1296648281)) {
                return null;
            }
            pairs.remove(Integer.valueOf(1296648281));
            // The remaining pairs keep their original order because parseIdValuePairs fills a
            // LinkedHashMap.
            ByteBuffer block = buildSigningBlock(pairs);
            byte[] blocksArray = block.array();
            // These values mark where the copy loop stops reading file bytes and substitutes data:
            // the end of contents, the original block length to skip, and the offset to resume at.
            int contentsSize = extractor.contentsSection.getBuffer().remaining();
            long signingBlockLength = extractor.signingBlockSection.getBuffer().remaining();
            long centralDirStart = extractor.centralDirSection.getOffset();
            // Position of the central directory offset field inside the EOCD record
            int trailerEndOffset = (int) extractor.eocdSection.getOffset().longValue() + 16;

            RandomAccessFile digestInput = new RandomAccessFile(apkFilePath, LiteralDecoder.reveal(new byte[]{}, 118));
            byte[] buffer = new byte[8192];
            long inputLength = digestInput.length();
            MessageDigest digest = MessageDigest.getInstance(algorithmName);
            int chunkSize = buffer.length;
            int chunkRemaining = 0;
            boolean writeSigningBlock = false;
            boolean writeTrailer = false;
            boolean offsetWritten = false;
            boolean signingBlockWritten = false;
            int position = 0;

            // The file is read in chunks of up to 8192 bytes, and chunk sizes are clipped so that
            // reads stop exactly at the signing block and at the end-record offset field. The two
            // flagged steps then run at the top of the next pass.
            while (position < inputLength) {
                // The rebuilt block replaces the original one: the file pointer jumps to the
                // central directory, and position advances by the original block length to stay in
                // file coordinates.
                if (writeSigningBlock && !signingBlockWritten) {
                    digest.update(blocksArray);
                    digestInput.seek(centralDirStart);
                    signingBlockWritten = true;
                    position += signingBlockLength;
                }
                if (writeTrailer && !offsetWritten) {
                    // Rewrite the central dir offset to reflect the signing block without the channel entry.
                    int newCentralDirOffset = (int) (centralDirStart - (signingBlockLength - block.remaining()));
                    // The offset is written little-endian. For example, a central directory at
                    // 100000 with the block shrinking from 4096 to 4000 bytes gives 99904.
                    byte[] trailerOffset = new byte[4];
                    trailerOffset[0] = (byte) newCentralDirOffset;
                    trailerOffset[1] = (byte) (newCentralDirOffset >> 8);
                    trailerOffset[2] = (byte) (newCentralDirOffset >> 16);
                    trailerOffset[3] = (byte) (newCentralDirOffset >>> 24);
                    digest.update(trailerOffset);
                    digestInput.skipBytes(4);
                    position += 4;
                    offsetWritten = true;
                }

                // The first branch ends a chunk at the signing block start, the second ends a
                // chunk at the offset field, and otherwise a full buffer or the rest of the file
                // is read.
                if (!writeSigningBlock && (position + buffer.length) > contentsSize) {
                    chunkRemaining = contentsSize - position;
                    writeSigningBlock = true;
                } else if (!writeTrailer && (position + buffer.length) > trailerEndOffset) {
                    chunkRemaining = (int) (trailerEndOffset - position);
                    writeTrailer = true;
                } else {
                    chunkRemaining = (int) Math.min(inputLength - position, chunkSize);
                }
                // A short read simply advances position by what was read, and the boundary checks
                // on the next pass size the following chunk.
                int bytesRead = digestInput.read(buffer, 0, chunkRemaining);
                if (bytesRead == -1) break;
                position += bytesRead;
                digest.update(buffer, 0, bytesRead);
            }

            digestInput.close();
            return HashUtils.toHexString(digest.digest(), true);
        } finally {
            inputStream.close();
        }
    }

    // 读取字节数据
    private static ByteBuffer readRange(RandomAccessFile rf, long offset, int needRead) throws IOException {
        // readFully throws EOFException if the range runs past the end of the file, so callers
        // never get a partly filled buffer; little-endian order matches the ZIP field encoding.
        ByteBuffer ret = ByteBuffer.allocate(needRead);
        ret.order(ByteOrder.LITTLE_ENDIAN);
        rf.seek(offset);
        rf.readFully(ret.array(), ret.arrayOffset(), ret.capacity());
        return ret;
    }

    // Serializes id/value pairs into a complete signing block
    private static ByteBuffer buildSigningBlock(Map<Integer, ByteBuffer> pairs) {
        // An empty map cannot form a block, so it is rejected instead of producing a bare footer.
        if (pairs == null || pairs.isEmpty()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 109));
        }
        // The 24 counts the trailing size copy and the two magic longs, and each pair adds 12
        // bytes for its 8-byte length and 4-byte id. For example, one 100-byte value gives 136.
        long blockSize = 24L;
        for (Map.Entry<Integer, ByteBuffer> entry : pairs.entrySet()) {
            blockSize += entry.getValue().remaining() + 12;
        }
        // The extra 8 bytes hold the leading size copy, which the stored size does not count; with
        // one 100-byte value the buffer is 144 bytes.
        ByteBuffer block = ByteBuffer.allocate((int) (8L + blockSize));
        block.order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize);
        for (Map.Entry<Integer, ByteBuffer> entry : pairs.entrySet()) {
            ByteBuffer value = entry.getValue();
            // The length field counts the 4-byte id plus the value, e.g. 104 for a 100-byte value.
            block.putLong(value.remaining() + 4);
            block.putInt(entry.getKey().intValue());
            // Each value is copied from its position to its limit, so only the slice's remaining
            // bytes are written.
            block.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }
        // The trailing size and magic reproduce the footer layout that computeDigest checks when
        // reading.
        block.putLong(blockSize);
        block.putLong(2334950737559900225L);
        block.putLong(3617552046287187010L);
        // If the sizes were computed correctly the buffer is exactly full at this point.
        if (block.remaining() > 0) {
            throw new RuntimeException(LiteralDecoder.reveal(new byte[]{}, 39));
        }
        ((Buffer) block).flip();
        return block;
    }

    // Reads the id/value pairs stored inside a signing block
    private static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer signingBlock) throws ZipFormatException {
        // Lengths and ids are read with getLong and getInt, so the caller's buffer must already be
        // little-endian.
        if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(LiteralDecoder.reveal(new byte[]{}, 57));
        }
        // The bounds 8 and capacity − 24 line up with the leading size field and the 24-byte
        // footer, leaving only the pair records.
        ByteBuffer pairsBuffer = BufferSlices.sliceRange(signingBlock, 8, signingBlock.capacity() - 24);
        // A repeated id overwrites the earlier value but keeps the id's first position in
        // iteration order.
        Map<Integer, ByteBuffer> pairs = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairsBuffer.hasRemaining()) {
            entryCount++;
            if (pairsBuffer.remaining() < 8) {
                throw new ZipFormatException(new StringBuilder(LiteralDecoder.reveal(new byte[]{}, 178)).append(entryCount).toString());
            }
            long entryLength = pairsBuffer.getLong();
            // Each length must at least cover the 4-byte id and must fit in an int.
            if (entryLength < 4L || entryLength > 2147483647L) {
                throw new ZipFormatException(new StringBuilder(StringDecoder.decode(new byte[]{}, 49)).append(entryCount)
                        .append(StringDecoder.decode(new byte[]{}, 110))
                        .append(entryLength).toString());
            }
            int valueLength = (int) entryLength;
            // The next record position is taken before the id is read, so the record is skipped by
            // its declared length no matter how much of it was consumed.
            int nextPosition = pairsBuffer.position() + valueLength;
            // This stops a record from claiming more bytes than remain in the pair region.
            if (valueLength > pairsBuffer.remaining()) {
                throw new ZipFormatException(new StringBuilder(LiteralDecoder.reveal(new byte[]{}, 88)).append(entryCount)
                        .append(StringDecoder.decode(new byte[]{}, 226)).append(valueLength)
                        .append(LiteralDecoder.reveal(new byte[]{}, 182)).append(pairsBuffer.remaining()).toString());
            }
            Integer id = pairsBuffer.getInt();
            // The 4-byte id is part of the declared length, so the value is 4 bytes shorter.
            valueLength -= 4;
            pairs.put(id, BufferSlices.readSlice(pairsBuffer, valueLength));
            ((Buffer) pairsBuffer).position(nextPosition);
        }
        // A block with no records is rejected; entryCount reports how many passes the loop made.
        if (pairs.isEmpty()) {
            throw new ZipFormatException(new StringBuilder(LiteralDecoder.reveal(new byte[]{}, 248)).append(entryCount).toString());
        }
        return pairs;
    }

}
