/*
 * Symmetric encryption helpers that turn a byte key, or a string's bytes used as the key, into a
 * SecretKeySpec and run a one-shot Cipher doFinal. The string entry points wrap this core in
 * encoding. Encryption goes from text to bytes to ciphertext to URL-safe Base64 or hex, and
 * decryption reverses those steps. Cipher failures are logged and returned as null rather than
 * thrown. A shared KeyGenerator, set up once at class load, produces fresh 128-bit keys.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class AesCipher {
    /**
     * Created and initialised for 128-bit keys in the static block; if getInstance throws there,
     * the error is logged and the field stays null.
     */
    private static KeyGenerator keyGenerator;

    private static final String keyAlias;
    private static final String cipherAlgorithm;
    private static final String hashAlgorithm;

    static {
        try {
            keyGenerator = KeyGenerator.getInstance(StringDecoder.db(new byte[]{}, 167));
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.log(Logger2.makeTag(StringDecoder2.timer(new byte[]{}, 114)), StringDecoder.db(new byte[]{}, 106), e);
        }
        keyAlias = StringDecoder2.timer(new byte[]{}, 76);
        cipherAlgorithm = StringDecoder.db(new byte[]{}, 88);
        hashAlgorithm = StringDecoder2.timer(new byte[]{}, 77);
    }

    /**
     * Returns the raw encoded bytes of a new key from the shared generator, in the form encrypt
     * and decrypt take as their key argument.
     */
    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }
    /**
     * Decrypts bArr with bArr2 as raw key bytes. A bad key length, a wrong key or corrupt
     * ciphertext raises inside the try, and the method then logs both array lengths and returns
     * null.
     */
    public static byte[] decrypt(byte[] bArr, byte[] bArr2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr2, StringDecoder.db(new byte[]{}, 89));
            Cipher instance = Cipher.getInstance(StringDecoder2.timer(new byte[]{}, 162));
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger2.log(StringDecoder2.timer(new byte[]{}, 143), StringDecoder.db(new byte[]{}, 111), e);
            Logger2.log(StringDecoder2.timer(new byte[]{}, 26), StringDecoder2.timer(new byte[]{}, 83) + bArr.length + StringDecoder2.timer(new byte[]{}, 70) + bArr2.length);
            return null;
        }
    }

    /**
     * Reads two hex digits per byte, high digit times 16 plus low digit, so "1f" gives 1*16+15 =
     * 31, and either letter case is accepted. Null or empty input yields null. An odd final digit
     * is dropped by the integer division, and a non-hex character makes parseInt throw
     * NumberFormatException to the caller.
     */
    private static byte[] hexToBytes(String str) {
        if (str == null || str.length() < 1) {
            return null;
        }
        byte[] bArr = new byte[(str.length() / 2)];
        for (int i = 0; i < str.length() / 2; i++) {
            int i2 = i * 2;
            int i3 = i2 + 1;
            bArr[i] = (byte) ((Integer.parseInt(str.substring(i2, i3), 16) * 16) + Integer.parseInt(str.substring(i3, i2 + 2), 16));
        }
        return bArr;
    }

    /**
     * These Base64 flags must match encryptToBase64: URL-safe alphabet with no line breaks,
     * otherwise the decoded bytes differ from the ciphertext.
     */
    public static String decryptFromBase64(String str, String str2) {
        byte[] bArr = decryptWithKeyString(Base64.decode(str, Base64.URL_SAFE | Base64.NO_WRAP), str2);
        // The plaintext bytes become text with the platform default charset, the same one
        // encryptString uses to produce them.
        return bArr == null ? null : new String(bArr);
    }

    /**
     * Both the text and the key string are converted with the platform default charset. The key's
     * byte count must be a length the cipher accepts, or encrypt returns null.
     */
    private static byte[] encryptString(String str, String str2) {
        return encrypt(str.getBytes(), str2.getBytes());
    }

    public static byte[] encrypt(byte[] bArr, byte[] bArr2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr2, StringDecoder2.timer(new byte[]{}, 241));
            Cipher instance = Cipher.getInstance(StringDecoder.db(new byte[]{}, 228));
            instance.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger2.log(Logger2.makeTag(StringDecoder2.timer(new byte[]{}, 187)), StringDecoder2.timer(new byte[]{}, 71), e);
            return null;
        }
    }

    /**
     * toBytes passes null through, and SecretKeySpec rejects a null or empty key with
     * IllegalArgumentException, which this catch turns into a null result.
     */
    private static byte[] decryptWithKeyString(byte[] bArr, String str) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(toBytes(str), StringDecoder.db(new byte[]{}, 196));
            Cipher instance = Cipher.getInstance(StringDecoder2.timer(new byte[]{}, 10));
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger2.log(Logger2.makeTag(StringDecoder2.timer(new byte[]{}, 228)), StringDecoder2.timer(new byte[]{}, 193), e);
            return null;
        }
    }

    private static byte[] toBytes(String str) {
        if (str != null) {
            return str.getBytes();
        }
        return null;
    }

    /**
     * Hex counterpart of decryptFromBase64; it reverses encryptToHex.
     */
    public static String decryptHex(String str, String str2) {
        byte[] bArr = decryptWithKeyString(hexToBytes(str), str2);
        return bArr == null ? null : new String(bArr);
    }

    public static String encryptToBase64(String str, String str2) {
        // The output is URL-safe and unwrapped, the exact form decryptFromBase64 decodes.
        return Base64.encodeToString(encryptString(str, str2), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encryptToHex(String str, String str2) {
        return IoUtils.toHex(encryptString(str, str2));
    }

    /**
     * Appends defaultString, reorders the characters by pairwise swaps, then hashes the reordered
     * text with HashUtils.hashText. On any exception it logs and returns the empty string.
     */
    public static String hashSorted(String str) {
        String str2 = "";
        try {
            char[] charArray = (str + RsaKeyStoreHelper.defaultString).toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                for (int i2 = 0; i2 < charArray.length - 1; i2++) {
                    // i visits every index while i2 stops one short of the end, and the pair swaps
                    // whenever the char at i is smaller. Tracing "cab": at i=1 it swaps with index
                    // 0, giving "acb"; at i=2 it swaps with index 1, giving "abc".
                    if (charArray[i] < charArray[i2]) {
                        char c = charArray[i];
                        charArray[i] = charArray[i2];
                        charArray[i2] = c;
                    }
                }
            }
            return HashUtils.hashText(new String(charArray));
        } catch (Exception e) {
            Logger2.log(StringDecoder.db(new byte[]{}, 204), str2 + StringDecoder.db(new byte[]{}, 57));
            return str2;
        }
    }
}
