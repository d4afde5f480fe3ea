package app.internal.util.asset

import app.internal.util.asset.codec.ByteStringDecoder

object StringDecoder2 {
    @JvmStatic
    fun decode(src: ByteArray, keyId: Int): String {
        val encrypted = ByteStringDecoder.b64Decode(src, 0)
        return StringDecoder.decrypt(encrypted, keyId)
    }
}
