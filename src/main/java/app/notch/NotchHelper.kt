/*
 * The base notch helper reports no notch and builds status-bar insets from a dimension looked up
 * by name. It puts that height on the screen edge picked from the current display rotation.
 * Subclasses can override hasNotch and getStatusBarInsets, while getRotationInsets cannot be
 * overridden and is shared.
 */
package app.notch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import app.internal.util.asset.StringDecoder
import app.internal.util.asset.StringDecoder2

open class NotchHelper {

    // Default: No Notch support
    open fun hasNotch(context: Context): Boolean {
        return false
    }

    // Status bar height, placed on the edge given by the rotation
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    open fun getStatusBarInsets(context: Context): Rect {
        var statusHeight = 0
        // getIdentifier returns 0 when no matching resource exists, so the height stays 0 and the
        // chosen edge gets a zero inset.
        val resourceId = context.resources.getIdentifier(
            StringDecoder2.decode(byteArrayOf(), 209),
            StringDecoder.decrypt(byteArrayOf(), 243),
            StringDecoder2.decode(byteArrayOf(), 142)
        )
        if (resourceId > 0) {
            statusHeight = context.resources.getDimensionPixelOffset(resourceId)
        }
        return getRotationInsets(context, statusHeight)
    }

    // Puts the height on the edge matching the display rotation
    fun getRotationInsets(context: Context, height: Int): Rect {
        // A null service lookup throws here instead of falling back to empty insets.
        val windowManager = context.getSystemService(StringDecoder2.decode(byteArrayOf(), 38)) as WindowManager?
            ?: throw NullPointerException(StringDecoder2.decode(byteArrayOf(), 133))
        val display = windowManager.defaultDisplay
        val rotation = display.rotation
        // With height 80 at ROTATION_90 this gives Rect(80,0,0,0), a left inset. ROTATION_180
        // falls to the else branch and gives no inset.
        return when (rotation) {
            Surface.ROTATION_90 -> Rect(height, 0, 0, 0)
            Surface.ROTATION_270 -> Rect(0, 0, height, 0)
            Surface.ROTATION_0 -> Rect(0, height, 0, 0)
            else -> Rect(0, 0, 0, 0)
        }
    }
}
