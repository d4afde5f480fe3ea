/*
 * Static helpers that turn a string or byte array into a message digest and then into hex text.
 * String inputs are first encoded with a named charset by getBytesWithCharset, then handed to one
 * of three private digest getters, each of which resolves a MessageDigest by algorithm name
 * through getDigest. A new MessageDigest is obtained on every call, so no digest state is shared
 * between calls. Results go through toHexString with lowercase digits, except in hashHex, which
 * formats the digest as a BigInteger and lowercases the result.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class HashUtils {
    private static final char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final char[] UPPER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final String DEFAULT_CHARSET = StringDecoder2.decode(new byte[]{}, 83);

    /**
     * The checked NoSuchAlgorithmException becomes an unchecked RuntimeException carrying only the
     * message, so callers need no throws clause.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] md5Bytes(String str) {
        // If the input is null or the charset is unsupported, getBytesWithCharset yields null and
        // that null is passed on to digest.
        return primaryDigest(getBytesWithCharset(str, StringDecoder2.decode(new byte[]{}, 38)));
    }

    public static String md5HexString(String str) {
        return toHexString(md5Bytes(str), true);
    }

    public static String digestHexString(String str) {
        return toHexString(digestBytesOfString(str), true);
    }

    public static String hashHexString(String str) {
        return toHexString(hashBytesOfString(str), true);
    }

    public static byte[] hashBytesOfString(String str) {
        return secondaryDigest(getBytesWithCharset(str, StringDecoder.decode(new byte[]{}, 163)));
    }

    public static byte[] digestBytesOfString(String str) {
        return getTertiaryDigest().digest(getBytesWithCharset(str, StringDecoder2.decode(new byte[]{}, 59)));
    }

    public static String hashText(String str) {
        // Null and empty input both return an empty string without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Uses the platform default charset, unlike the string methods above that name a charset.
        return hashHex(str.getBytes());
    }

    public static String md5Hex(byte[] bArr) {
        return toHexString(primaryDigest(bArr), true);
    }

    private static MessageDigest getTertiaryDigest() {
        return getDigest(StringDecoder.decode(new byte[]{}, 211));
    }

    public static String digestHex(byte[] bArr) {
        return toHexString(secondaryDigest(bArr), true);
    }

    public static String hashHex(byte[] bArr) {
        // Stays empty for null input or any failure below.
        String str = "";
        if (bArr != null) {
            try {
                MessageDigest instance = MessageDigest.getInstance(StringDecoder2.decode(new byte[]{}, 211));
                instance.update(bArr);
                // Signum 1 makes the BigInteger non-negative even when the first digest byte has
                // its high bit set.
                str = String.format(StringDecoder2.decode(new byte[]{}, 29), new Object[]{new BigInteger(1, instance.digest())});
            } catch (Exception e) {
                // Any exception is logged and swallowed, so the caller gets an empty string.
                Logger2.error(StringDecoder2.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 221) + e);
            }
        }
        // Lowercased whatever case the format produced.
        return str.toLowerCase();
    }

    private static MessageDigest getPrimaryDigest() {
        return getDigest(StringDecoder.decode(new byte[]{}, 71));
    }

    private static MessageDigest getSecondaryDigest() {
        return getDigest(StringDecoder.decode(new byte[]{}, 39));
    }

    public static byte[] secondaryDigest(byte[] bArr) {
        return getSecondaryDigest().digest(bArr);
    }

    public static byte[] primaryDigest(byte[] bArr) {
        return getPrimaryDigest().digest(bArr);
    }

    /**
     * True selects lowercase digits; every caller in this class passes true.
     */
    public static String toHexString(byte[] bArr, boolean z) {
        return new String(encodeHex(bArr, z ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS));
    }

    // Each byte becomes two hex digits, high nibble first.
    private static char[] encodeHex(byte[] bArr, char[] cArr) {
        int length = bArr.length;
        // Two output characters per input byte.
        char[] result = new char[(length << 1)];
        int i = 0;
        for (int index = 0; index < length; index++) {
            int next = i + 1;
            // Masking with 240 before the unsigned shift drops sign extension: byte 0xAF is -81,
            // -81 & 240 = 160, 160 >>> 4 = 10, giving 'a', and -81 & 15 = 15 gives 'f'.
            result[i] = cArr[(bArr[index] & 240) >>> 4];
            i = next + 1;
            result[next] = cArr[bArr[index] & 15];
        }
        return result;
    }

    /**
     * Returns null instead of throwing for null input or an unsupported charset name.
     */
    private static byte[] getBytesWithCharset(String str, String charsetName) {
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes(charsetName);
        } catch (UnsupportedEncodingException unused) {
            return null;
        }
    }
}
