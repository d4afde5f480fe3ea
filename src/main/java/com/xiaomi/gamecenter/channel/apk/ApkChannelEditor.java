/*
 * Stores, reads and strips a channel string that is kept as an encrypted trailer at the end of a
 * ZIP archive's end-of-central-directory (EOCD) comment. The trailer holds the ciphertext, then
 * its length as a little-endian 16-bit value, then the six MAGIC bytes, so readers find it from
 * the file's last eight bytes without parsing the archive. writeChannel encrypts through
 * encryptChannel and raises the EOCD comment-length field by the trailer size. removeChannel and
 * clearChannel lower that field and truncate the file by the same amount. readChannel decrypts
 * through decryptChannel, and computeFileDigest hashes the archive with the trailer left out.
 */
package com.xiaomi.gamecenter.channel.apk;

import com.xiaomi.gamecenter.channel.zip.ZipEocdReader;
import com.xiaomi.gamecenter.channel.zip.ZipFormatException;
import com.xiaomi.onetrack.crypto.HashUtils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ApkChannelEditor {

    /**
     * Only toString reads these four sections in this class; none of the static methods set or use
     * them.
     */
    public ZipSection contentsSection;
    public ZipSection signingBlockSection;
    public ZipSection centralDirSection;
    public ZipSection eocdSection;

    /**
     * Reads the trailer backwards from the end: the magic is the last 6 bytes, the ciphertext
     * length is the 2 bytes before it, and the ciphertext comes before that. Throws if the magic
     * is absent, the length is not positive, or decryption fails.
     */
    public static String readChannel(File file) throws Exception {
        RandomAccessFile raf = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 7));
        try {
            byte[] buffer = new byte[6];
            long fileLength = raf.length();
            raf.seek(fileLength - 6);
            raf.readFully(buffer);
            if (!matchesMagic(buffer)) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 127));
            }
            long startOffset = fileLength - 6 - 2;
            raf.seek(startOffset);
            // readShortLe returns a signed short, so a stored length of 32768 or more comes back
            // negative and is rejected by the check below.
            int dataLength = readShortLe(raf);
            if (dataLength <= 0) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 132));
            } else {
                raf.seek(startOffset - dataLength);
                byte[] encryptedData = new byte[dataLength];
                raf.readFully(encryptedData);
                byte[] decryptedData = decryptChannel(encryptedData);
                return new String(decryptedData, StringDecoder2.decode(new byte[]{}, 32));
            }
        } finally {
            raf.close();
        }
    }

    /**
     * Returns null when there is no channel trailer. Otherwise it returns a hex digest of the file
     * with the trailer cut off.
     */
    public static String computeFileDigest(String filePath, String algorithm) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile raf = new RandomAccessFile(filePath, StringDecoder2.decode(new byte[]{}, 30));
        long fileSize = raf.length();
        byte[] buffer = new byte[6];
        raf.seek(fileSize - 6);
        raf.readFully(buffer);
        if (!matchesMagic(buffer)) {
            raf.close();
            return null;
        }
        raf.seek(fileSize - 6 - 2);

        int commentLength = readShortLe(raf);
        if (commentLength <= 0) {
            raf.close();
            return null;
        }
        raf.seek(0L);
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        int bytesRead;
        byte[] bytes = new byte[8192];

        // Excludes the trailer (data + 2 + 6 bytes) and 2 more bytes. When writeChannel placed the
        // trailer on a comment-free archive, those 2 bytes are the EOCD comment-length field. For
        // example, with 16 bytes of data, the last 26 bytes are skipped.
        long remaining = raf.length() - (commentLength + 6 + 4);
        long totalRead = 0;
        while (totalRead < remaining) {
            int toRead = (int) Math.min(remaining - totalRead, bytes.length);
            bytesRead = raf.read(bytes, 0, toRead);
            if (bytesRead == -1) {
                break;
            }
            totalRead += bytesRead;
            digest.update(bytes, 0, bytesRead);
        }
        // The two zero bytes take the place of the skipped comment-length field. The hash then
        // matches that of the comment-free archive before the channel was written.
        digest.update((byte) 0);
        digest.update((byte) 0);
        raf.close();
        return HashUtils.toHexString(digest.digest(), true);
    }

    /**
     * Decodes two bytes as a little-endian signed short. For example, bytes 0x10 0x00 give 16, and
     * 0xFF 0xFF give -1.
     */
    private static short readShortLe(DataInput in) throws IOException {
        byte[] buff = new byte[2];
        in.readFully(buff);
        return ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Only the low 16 bits of data are written. Callers pass comment and data lengths, which must
     * fit in an unsigned short for the ZIP field to be correct.
     */
    private static void writeShortLe(int data, DataOutput out) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) data);
        out.write(buffer.array());
    }

    /**
     * The channel must be non-empty and the file must be a plain existing file. It is encrypted
     * before the archive is touched, so an encryption failure leaves the file unchanged.
     */
    public static void writeChannel(File file, String channel) throws Exception {
        if (file == null || !file.exists() || !file.isFile() || channel == null || channel.isEmpty()) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 184) + file + StringDecoder2.decode(new byte[]{}, 254) + channel);
        }
        byte[] encryptedData = encryptChannel(channel);
        ZipSection eoc = null;
        if (file != null && file.exists() && file.isFile()) {
            RandomAccessFile raf = new RandomAccessFile(file, StringDecoder2.decode(new byte[]{}, 1));
            try {
                eoc = ZipEocdReader.findEndRecord(raf);
                // Archives with a Zip64 locator ahead of the EOCD are rejected, because only the
                // 16-bit comment-length field is adjusted here.
                if (ZipEocdReader.hasZip64Locator(raf, eoc.getOffset().longValue())) {
                    throw new ZipFormatException(StringDecoder.decode(new byte[]{}, 4));
                }
            } finally {
                raf.close();
            }
        }
        // An EOCD record of 22 bytes has no comment yet
        if (eoc.getBuffer().remaining() == 22) {
            RandomAccessFile raf = new RandomAccessFile(file, StringDecoder2.decode(new byte[]{}, 153));
            // When the 22-byte record ends the file, its last two bytes are the comment-length
            // field. Writing from there overwrites that field and then appends the trailer. For
            // example, with 16 bytes of ciphertext the field becomes 24.
            raf.seek(file.length() - 2);
            int contentLength = 2 + encryptedData.length + 6;
            writeShortLe(contentLength, raf);
            raf.write(encryptedData);
            writeShortLe(encryptedData.length, raf);
            raf.write(ChannelConstants.MAGIC);
            raf.close();
            return;
        }
        // If a trailer is already present, nothing is written, so the existing channel stays in
        // place.
        if (!hasMagicTrailer(file)) {
            int commentLength = ZipEocdReader.readUnsignedShort(eoc.getBuffer(), 20);
            // The new comment length is the old comment plus the trailer. For example, an existing
            // 10-byte comment with 16 bytes of ciphertext gives 10 + 2 + 16 + 6 = 34.
            int contentLength = commentLength + 2 + encryptedData.length + 6;
            RandomAccessFile raf = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 220));
            raf.seek(eoc.getOffset() + 22L - 2L);
            writeShortLe(contentLength, raf);

            // The trailer goes right after the existing comment bytes, so the old comment is kept
            // as its prefix.
            raf.seek(eoc.getOffset() + 22L + commentLength);
            raf.write(encryptedData);
            writeShortLe(encryptedData.length, raf);
            raf.write(ChannelConstants.MAGIC);
            raf.close();
        }
    }

    /**
     * Builds the cipher key from a hex string that must decode to exactly 16 bytes. Any failure,
     * including the key checks, is caught below and rethrown wrapped, with the original exception
     * as its cause.
     */
    public static byte[] encryptChannel(String channel) throws Exception {
        try {
            byte[] key = hexToBytes(StringDecoder2.decode(new byte[]{}, 81));
            if (key == null) {
                System.out.print(StringDecoder2.decode(new byte[]{}, 177));
                throw new Exception(StringDecoder.decode(new byte[]{}, 224));
            }
            else if (key.length != 16) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 145));
            } else {
                Key skey = new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, 39));
                Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 192));
                cipher.init(Cipher.ENCRYPT_MODE, skey);
                return cipher.doFinal(channel.getBytes(StringDecoder.decode(new byte[]{}, 231)));
            }
        } catch (Exception e) {
            System.out.println(StringDecoder2.decode(new byte[]{}, 65));
            throw new Exception(StringDecoder2.decode(new byte[]{}, 201), e);
        }
    }

    /**
     * Mirrors encryptChannel with the same key-length checks and the same wrapping of failures.
     * The input must be the exact ciphertext bytes that writeChannel stored.
     */
    public static byte[] decryptChannel(byte[] channel) throws Exception {
        try {
            byte[] key = hexToBytes(StringDecoder2.decode(new byte[]{}, 60));
            if (key == null) {
                System.out.print(StringDecoder2.decode(new byte[]{}, 4));
                throw new Exception(StringDecoder.decode(new byte[]{}, 243));
            }
            else if (key.length != 16) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 146));
            } else {
                Key skey = new SecretKeySpec(key, StringDecoder2.decode(new byte[]{}, 143));
                Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 25));
                cipher.init(Cipher.DECRYPT_MODE, skey);
                return cipher.doFinal(channel);
            }
        } catch (Exception e) {
            System.out.println(StringDecoder2.decode(new byte[]{}, 27));
            throw new Exception(StringDecoder.decode(new byte[]{}, 194), e);
        }
    }

    /**
     * Removes the trailer without decrypting it; only the magic and a positive length are checked.
     * Always returns true; every failure is thrown instead.
     */
    public static boolean removeChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 207) + file);
        }
        RandomAccessFile raf = new RandomAccessFile(file, StringDecoder2.decode(new byte[]{}, 173));
        try {

            byte[] buffer = new byte[6];
            long fileLength = raf.length();
            raf.seek(fileLength - 6);
            raf.readFully(buffer);
            if (!matchesMagic(buffer)) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 233));
            }
            long startOffset = fileLength - 6 - 2;
            raf.seek(startOffset);
            int dataLength = readShortLe(raf);
            if (dataLength <= 0) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 136));
            } else {
                ZipSection eoc = ZipEocdReader.findEndRecord(raf);
                raf.seek(eoc.getOffset() + 22L - 2L);
                // Lowers the EOCD comment-length field by the trailer size before truncating. For
                // example, a 40-byte comment with 16 bytes of data becomes 40 - 24 = 16. The EOCD
                // offset is unaffected because the trailer lies after it.
                writeShortLe(ZipEocdReader.readUnsignedShort(eoc.getBuffer(), 20) - (2 + dataLength + 6), raf);
                raf.setLength(file.length() - (2 + dataLength + 6));
            }
        } finally {
            raf.close();
        }
        return true;
    }

    /**
     * Compares exactly six bytes against the first six bytes of MAGIC; any other array length
     * fails.
     */
    private static boolean matchesMagic(byte[] data) {
        if (data.length != 6) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (data[i] != ChannelConstants.MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null for odd-length input and an empty array for an empty string. Each character
     * pair is parsed as base 16, so "0aff" yields {10, -1}, and a non-hex pair throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        if (len % 2 == 1) {
            return null;
        }
        byte[] result = new byte[len / 2];
        for (int i = 0; i != result.length; i++) {
            int pos = i << 1;
            String str = hexString.substring(pos, pos + 2);
            result[i] = (byte) Integer.parseInt(str, 16);
        }
        return result;
    }

    /**
     * Same as removeChannel, except readChannel runs first. So a trailer that cannot be decrypted
     * makes this throw before anything is truncated.
     */
    public static boolean clearChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(StringDecoder2.decode(new byte[]{}, 228) + file);
        }
        readChannel(file);
        RandomAccessFile raf = new RandomAccessFile(file, StringDecoder2.decode(new byte[]{}, 144));
        try {
            byte[] buffer = new byte[6];
            long fileLength = raf.length();
            raf.seek(fileLength - 6);
            raf.readFully(buffer);
            if (!matchesMagic(buffer)) {
                throw new Exception(StringDecoder2.decode(new byte[]{}, 11));
            }
            long startOffset = fileLength - 6 - 2;
            raf.seek(startOffset);
            int dataLength = readShortLe(raf);
            if (dataLength <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 201));
            } else {
                ZipSection eoc = ZipEocdReader.findEndRecord(raf);
                raf.seek(eoc.getOffset() + 22L - 2L);
                writeShortLe(ZipEocdReader.readUnsignedShort(eoc.getBuffer(), 20) - (2 + dataLength + 6), raf);
                raf.setLength(file.length() - (2 + dataLength + 6));
            }
        } finally {
            raf.close();
        }
        return true;
    }

    /**
     * Returns true only when both a fixed named entry and at least one entry whose name matches
     * the pattern exist. An IOException is printed and reported as false.
     */
    public static boolean hasSignatureEntry(File file) {
        try {
            JarFile jarFile = new JarFile(file);
            JarEntry signatureEntry = jarFile.getJarEntry(StringDecoder2.decode(new byte[]{}, 181));
            Enumeration<JarEntry> entries = jarFile.entries();
            JarEntry signatureFileEntry = null;
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // The scan stops at the first entry whose name matches the pattern.
                if (entry.getName().matches(StringDecoder2.decode(new byte[]{}, 116))) {
                    signatureFileEntry = jarFile.getJarEntry(entry.getName());
                    break;
                }
            }
            if (signatureEntry != null && signatureFileEntry != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks only the last six bytes. A file shorter than six bytes makes the seek offset
     * negative, and the seek throws IOException.
     */
    private static boolean hasMagicTrailer(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, StringDecoder2.decode(new byte[]{}, 152));
        try {

            byte[] buffer = new byte[6];

            raf.seek(raf.length() - 6);
            raf.readFully(buffer);
            return matchesMagic(buffer);
        } finally {
            raf.close();
        }

    }

    @Override
    public String toString() {
        // Concatenates the four section fields, each preceded by a fixed label.
        return StringDecoder.decode(new byte[]{}, 217) + contentsSection + StringDecoder.decode(new byte[]{}, 170) + signingBlockSection + StringDecoder2.decode(new byte[]{}, 125) + centralDirSection + StringDecoder2.decode(new byte[]{}, 229) + eocdSection;
    }
}
