/*
 * Turns text into a one-way hex string: the text's UTF-8 bytes are hashed with SHA-1, and
 * HashUtils writes the 20-byte digest as hex.
 */
package com.xiaomi.gamecenter.sdk.log;

import com.xiaomi.onetrack.crypto.HashUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A one-way encoding of a device id: its SHA-1 digest in hex. */
public final class Sha1Hex {
    private Sha1Hex() {
    }

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return HashUtils.toHexString(digest, true);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this wraps the checked exception in an
            // unchecked one and callers need no handling.
            throw new IllegalStateException(e);
        }
    }
}
