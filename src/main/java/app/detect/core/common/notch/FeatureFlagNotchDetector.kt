/*
 * Detects a notch by calling, through reflection, a method that takes an int, on a class whose
 * names come from StringDecoder. It reports a notch when either of two flag values returns true.
 */
package app.detect.core.common.notch

import android.annotation.SuppressLint
import android.content.Context
import app.internal.util.asset.StringDecoder
import app.notch.NotchHelper

class FeatureFlagNotchDetector : NotchHelper() {
    override fun hasNotch(context: Context): Boolean {
        // Both flags are always queried
        return queryFlag(32) or queryFlag(8)
    }

    @SuppressLint("PrivateApi")
    fun queryFlag(type: Int): Boolean {
        // Only a missing class or method gives false. A null result throws the
        // NullPointerException built below, and a non-Boolean result or any other reflection error
        // also reaches the caller.
        try {
            val targetClass = Class.forName(
                StringDecoder.packageTag(
                    byteArrayOf(),
                    116
                ))
            val flagMethod = targetClass.getMethod(StringDecoder.packageTag(
                byteArrayOf(),
                22
            ), Int::class.java)
            val valueObj = flagMethod.invoke(targetClass, type)
                ?: throw NullPointerException(StringDecoder.packageTag(
                    byteArrayOf(),
                    75
                ))
            return valueObj as Boolean
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        return false
    }
}
