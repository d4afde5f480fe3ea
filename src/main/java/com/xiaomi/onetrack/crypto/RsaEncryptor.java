/*
 * Encrypts byte arrays with an RSA public key, either the one embedded as a Base64 string or one
 * passed in as encoded key bytes. encryptWithEmbeddedKey builds its key through decodePublicKey
 * and asks for a cipher from a named provider, while encryptWithKey parses raw bytes with
 * parsePublicKey and uses the default provider. Both log and return null on failure instead of
 * throwing.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class RsaEncryptor {
    public static final String PUBLIC_KEY = null;
    private static final String CIPHER_TRANSFORMATION = null;
    private static final String KEY_TYPE = null;
    private static final String KEY_FORMAT = null;
    private static final String LOG_TAG = null;

    /**
     * Despite the throws clause every exception is caught, so callers get null;
     * RemoteConfig.fetchConfig passes that result straight to Base64Codec.encode.
     */
    public static byte[] encryptWithEmbeddedKey(byte[] bArr) throws Exception {
        try {
            RSAPublicKey publicKey = decodePublicKey(StringDecoder.decode(new byte[]{}, 124));
            // The two-argument form requires the named provider; if it is absent, the exception is
            // caught below.
            Cipher instance = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 243));
            instance.init(Cipher.ENCRYPT_MODE, publicKey);
            return instance.doFinal(bArr);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder2.decode(new byte[]{}, 213)), StringDecoder2.decode(new byte[]{}, 181), e);
            return null;
        }
    }

    /**
     * Bytes must be an X.509 SubjectPublicKeyInfo encoding; a key that is not RSA fails the cast
     * with ClassCastException.
     */
    private static RSAPublicKey parsePublicKey(byte[] bArr) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 168)).generatePublic(new X509EncodedKeySpec(bArr));
    }

    /**
     * The first argument is the encoded public key and the second is the plaintext.
     */
    public static byte[] encryptWithKey(byte[] bArr, byte[] data) {
        try {
            RSAPublicKey parsePublicKey = parsePublicKey(bArr);
            Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 176));
            instance.init(Cipher.ENCRYPT_MODE, parsePublicKey);
            // Plaintext longer than the key and padding allow makes doFinal throw, which ends in a
            // null return.
            return instance.doFinal(data);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 20), e);
            return null;
        }
    }

    private static RSAPublicKey decodePublicKey(String str) throws Exception {
        KeyFactory keyFactory;
        // From API level 28 the factory is obtained without naming a provider; on older levels a
        // provider is named.
        if (Build.VERSION.SDK_INT >= 28) {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 231));
        } else {
            keyFactory = KeyFactory.getInstance(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 71));
        }
        return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(Base64Codec.decode(str)));
    }
}
