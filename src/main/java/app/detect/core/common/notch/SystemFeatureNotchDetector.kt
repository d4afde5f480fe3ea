/*
 * Reports a notch when the PackageManager declares the system feature whose name
 * StringDecoder.packageTag returns.
 */
package app.detect.core.common.notch

import android.content.Context
import app.internal.util.asset.StringDecoder
import app.notch.NotchHelper

class SystemFeatureNotchDetector : NotchHelper() {
    override fun hasNotch(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(StringDecoder.packageTag(
            byteArrayOf(),
            88
        ))
    }
}
