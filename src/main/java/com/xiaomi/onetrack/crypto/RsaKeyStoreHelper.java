/*
 * Encrypts and decrypts short strings with a key pair held in a platform KeyStore under a fixed
 * alias, creating the pair on first use. Each public call gets a Cipher, loads the KeyStore and
 * calls ensureKey. It then encrypts with the stored certificate's public key or decrypts with the
 * private key, with Base64 text on the outside. ensureKey picks a creation path by API level: a
 * KeyPairGeneratorSpec builder below 23, or a spec built through reflection from 23 on. Both
 * public methods are synchronized on the class, so two threads never run ensureKey's
 * check-then-create at once.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class RsaKeyStoreHelper {
    private static final String alias;
    private static final String rsaAlgorithm;
    private static final String keyStoreType;
    private static final String providerName;
    /**
     * Built at class load by createEmptyString from a zero-length byte array, and read by
     * AesCipher.hashSorted.
     */
    public static final String defaultString = createEmptyString();

    static {
        alias = StringDecoder2.timer(new byte[]{}, 173);
        rsaAlgorithm = StringDecoder.db(new byte[]{}, 248);
        keyStoreType = StringDecoder2.timer(new byte[]{}, 120);
        providerName = StringDecoder.db(new byte[]{}, 194);
    }

    /**
     * Returns the ciphertext as Base64 with DEFAULT flags, so it may contain line breaks. It
     * returns null when no certificate exists under the alias, for example when key creation
     * failed or the API level is below 18. Exceptions from the cipher or KeyStore reach the
     * caller.
     */
    public static synchronized String rsaEncrypt(Context context, String str) throws Exception {
        Cipher instance = Cipher.getInstance(StringDecoder.db(new byte[]{}, 221));
        KeyStore instance2 = KeyStore.getInstance(StringDecoder2.timer(new byte[]{}, 48));
        // A KeyStore must be loaded before containsAlias, getCertificate or getKey may be used;
        // passing null loads it without an input stream.
        instance2.load(null);
        // Runs before the certificate lookup so that the first call finds a freshly created pair.
        ensureKey(context, instance2);
        Certificate certificate = instance2.getCertificate(StringDecoder.db(new byte[]{}, 241));
        if (certificate != null) {
            instance.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            return Base64.encodeToString(instance.doFinal(str.getBytes(StringDecoder.db(new byte[]{}, 45))), Base64.DEFAULT);
        }
        return null;
    }

    /**
     * Inverse of rsaEncrypt: it decodes the DEFAULT-flag Base64 produced there, decrypts with the
     * private key stored under the alias, and builds the string with the named charset. Exceptions
     * propagate to the caller.
     */
    public static synchronized String rsaDecrypt(Context context, String str) throws Exception {
        Cipher instance = Cipher.getInstance(StringDecoder2.timer(new byte[]{}, 136));
        KeyStore instance2 = KeyStore.getInstance(StringDecoder.db(new byte[]{}, 189));
        instance2.load(null);
        ensureKey(context, instance2);
        // The private key is fetched with a null password.
        instance.init(Cipher.DECRYPT_MODE, (PrivateKey) instance2.getKey(StringDecoder2.timer(new byte[]{}, 20), null));
        return new String(instance.doFinal(Base64.decode(str, Base64.DEFAULT)), StringDecoder2.timer(new byte[]{}, 93));
    }

    private static String createEmptyString() {
        try {
            return new String(new byte[0], StringDecoder2.timer(new byte[]{}, 112));
        } catch (Exception e) {
            // On a charset failure the message is logged and the literal "" is returned instead,
            // so class loading does not fail.
            Logger2.log(StringDecoder2.timer(new byte[]{}, 67), e.getMessage());
            return "";
        }
    }

    /**
     * A pair is created only when the alias is absent and the API level is at least 18; below 18
     * nothing is created. Any Throwable, including a LinkageError from the reflective path, is
     * logged and swallowed. Callers therefore see a failure only as a missing certificate or key.
     */
    private static void ensureKey(Context context, KeyStore keyStore) {
        try {
            if (!keyStore.containsAlias(StringDecoder.db(new byte[]{}, 177)) && Build.VERSION.SDK_INT >= 18) {
                if (Build.VERSION.SDK_INT < 23) {
                    createKeyPreM(context);
                } else {
                    createKeyViaReflection();
                }
            }
        } catch (Throwable th) {
            Logger2.log(StringDecoder2.timer(new byte[]{}, 231), StringDecoder2.timer(new byte[]{}, 148), th);
        }
    }

    @TargetApi(18)
    private static void createKeyPreM(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The certificate subject and serial number 1337 are fixed. The validity window runs from
        // now to one year from now, taken from the two calendars below.
        KeyPairGeneratorSpec.Builder serialNumber = new KeyPairGeneratorSpec.Builder(context).setAlias(StringDecoder2.timer(new byte[]{}, 174)).setSubject(new X500Principal(StringDecoder2.timer(new byte[]{}, 64))).setSerialNumber(BigInteger.valueOf(1337));
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        GregorianCalendar gregorianCalendar2 = new GregorianCalendar();
        gregorianCalendar2.add(Calendar.YEAR, 1);
        KeyPairGenerator instance = KeyPairGenerator.getInstance(StringDecoder2.timer(new byte[]{}, 10), StringDecoder.db(new byte[]{}, 146));
        instance.initialize(serialNumber.setStartDate(gregorianCalendar.getTime()).setEndDate(gregorianCalendar2.getTime()).build());
        // The returned pair is discarded; later calls reach it only through the alias in the
        // KeyStore.
        instance.generateKeyPair();
    }

    /**
     * Builds a parameter spec entirely through reflection. A class loaded by name is constructed
     * with a string and an int formed by OR-ing two static int constants of a second class. Two
     * methods that take String arrays are then invoked with static string constants from that
     * second class, and a no-argument method returns the finished spec. A KeyPairGenerator from a
     * static two-string factory on a third class is initialised with the spec and generates the
     * pair. A missing class, field or method throws, and ensureKey catches it.
     */
    private static void createKeyViaReflection() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        Class<?> cls = Class.forName(StringDecoder.db(new byte[]{}, 88));
        if (cls != null) {
            Constructor<?> constructor = cls.getConstructor(String.class, Integer.TYPE);
            Class<?> constantsClass = Class.forName(StringDecoder2.timer(new byte[]{}, 138));
            int firstFlag = constantsClass.getDeclaredField(StringDecoder2.timer(new byte[]{}, 140)).getInt(null);
            int secondFlag = constantsClass.getDeclaredField(StringDecoder.db(new byte[]{}, 44)).getInt(null);
            // The bitwise OR lets the spec carry both flags in the single int argument.
            Object newInstance = constructor.newInstance(StringDecoder.db(new byte[]{}, 155), firstFlag | secondFlag);
            cls.getMethod(StringDecoder2.timer(new byte[]{}, 155), String[].class).invoke(newInstance, new Object[]{new String[]{(String) constantsClass.getDeclaredField(StringDecoder2.timer(new byte[]{}, 5)).get(null), (String) constantsClass.getDeclaredField(StringDecoder2.timer(new byte[]{}, 85)).get(null)}});
            cls.getMethod(StringDecoder.db(new byte[]{}, 170), String[].class).invoke(newInstance, new Object[]{new String[]{(String) constantsClass.getDeclaredField(StringDecoder2.timer(new byte[]{}, 199)).get(null)}});
            // This return value is the spec handed to the generator's initialize call below.
            Object invoke = cls.getMethod(StringDecoder.db(new byte[]{}, 250)).invoke(newInstance);
            Class<?> cls2 = Class.forName(StringDecoder.db(new byte[]{}, 3));
            if (cls2 != null) {
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator) cls2.getMethod(StringDecoder2.timer(new byte[]{}, 161), String.class, String.class).invoke(null, StringDecoder2.timer(new byte[]{}, 169), StringDecoder.db(new byte[]{}, 106));
                cls2.getMethod(StringDecoder.db(new byte[]{}, 34), AlgorithmParameterSpec.class).invoke(keyPairGenerator, invoke);
                // The pair is not kept here; rsaEncrypt and rsaDecrypt later find it by alias in
                // the loaded KeyStore.
                keyPairGenerator.generateKeyPair();
            }
        }
    }
}
