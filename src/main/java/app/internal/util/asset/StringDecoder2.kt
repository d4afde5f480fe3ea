/*
 * Runs the source bytes through ByteStringDecoder.b64Decode with flag 0, then passes the result
 * and key id to StringDecoder.decrypt.
 */
package app.internal.util.asset

import app.internal.util.asset.codec.ByteStringDecoder

object StringDecoder2 {
    @JvmStatic
    fun decode(src: ByteArray, keyId: Int): String {
        val encrypted = ByteStringDecoder.b64Decode(src, 0)
        return StringDecoder.decrypt(encrypted, keyId)
    }

    /**
     * timer, packageTag and decodeString all forward to decode unchanged.
     */
    @JvmStatic
    fun timer(src: ByteArray, keyId: Int): String = decode(src, keyId)

    @JvmStatic
    fun packageTag(src: ByteArray, keyId: Int): String = decode(src, keyId)

    @JvmStatic
    fun decodeString(src: ByteArray, keyId: Int): String = decode(src, keyId)
}
