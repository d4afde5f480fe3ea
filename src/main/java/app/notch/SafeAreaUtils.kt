/*
 * Works out the part of an activity's window not covered by a notch, choosing the source by API
 * level. API 28 and up read the platform DisplayCutout, and API 26 and 27 pick a NotchHelper
 * subclass by device brand. Older versions assume no notch. getSafeAreaInsets and hasNotch are the
 * entry points and follow the same version split.
 */
package app.notch

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.DisplayCutout
import androidx.annotation.RequiresApi
import app.detect.core.common.notch.FeatureFlagNotchDetector
import app.detect.core.common.notch.SystemFeatureNotchDetector
import app.internal.util.asset.StringDecoder
import app.internal.util.asset.StringDecoder2
import java.util.Locale

object SafeAreaUtils {

    // Visible display frame shrunk by the notch insets
    @JvmStatic
    fun getSafeAreaInsets(activity: Activity): Rect {
        val visibleFrame = getVisibleDisplayFrame(activity)
        val insets: Rect
        
        if (Build.VERSION.SDK_INT >= 28) {
             insets = getCutoutInsets(activity)
        } else if (Build.VERSION.SDK_INT >= 26) {
             insets = getVisibleInsetsApi26(activity)
        } else {
             insets = Rect(0, 0, 0, 0)
        }
        
        // Each inset moves its edge inward. For example, a frame of 0,0,1080,2000 with a top inset
        // of 80 becomes 0,80,1080,2000.
        visibleFrame.left += insets.left
        visibleFrame.top += insets.top
        visibleFrame.right -= insets.right
        visibleFrame.bottom -= insets.bottom
        
        return visibleFrame
    }

    @JvmStatic
    fun hasNotch(activity: Activity): Boolean {
        var isNotch = false
        // On API 28 and up, any non-null cutout counts as a notch, whatever its inset values.
        // Below API 26 the result is always false.
        if (Build.VERSION.SDK_INT >= 28) {
            val displayCutout = getDisplayCutout(activity)
            if (displayCutout != null) {
                isNotch = true
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
             isNotch = getRomChecker().hasNotch(activity)
        }
        return isNotch
    }

    // Picks the brand-specific notch helper
    @RequiresApi(26)
    fun getRomChecker(): NotchHelper {
        val brand = getBrand()
        // The brand is upper-cased with Locale.ROOT so matching does not depend on the device
        // locale. A null or unmatched brand gets the base helper, which reports no notch.
        return when (brand?.uppercase(Locale.ROOT)) {
            StringDecoder.decrypt(byteArrayOf(), 156) -> NotchDetector()
            StringDecoder2.decode(byteArrayOf(), 217) -> SystemPropertyNotchDetector()
            StringDecoder2.decode(byteArrayOf(), 38) -> FeatureFlagNotchDetector()
            StringDecoder2.decode(byteArrayOf(), 96) -> SystemFeatureNotchDetector()
            else -> NotchHelper()
        }
    }

    @RequiresApi(28)
    fun getDisplayCutout(activity: Activity): DisplayCutout? {
        val decorView =
            activity.window.decorView
        // rootWindowInsets is null while the decor view is not attached to a window, and in that
        // case callers get a null cutout.
        val rootWindowInsets = decorView.rootWindowInsets
            ?: return null
        return rootWindowInsets.displayCutout
    }

    fun getVisibleDisplayFrame(activity: Activity): Rect {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect
    }

    @RequiresApi(26)
    fun getVisibleInsetsApi26(activity: Activity): Rect {
        val helper: NotchHelper = getRomChecker()
        // We delegate the logic to the specific Brand class
        return if (helper.hasNotch(activity)) {
             helper.getStatusBarInsets(activity)
        } else {
            Rect()
        }
    }

    fun getBrand(): String = Build.BRAND

    @RequiresApi(28)
    fun getCutoutInsets(activity: Activity): Rect {
        val cutout = getDisplayCutout(activity)
        // A missing cutout means zero insets, so getSafeAreaInsets returns the visible frame
        // unchanged.
        return if (cutout == null) {
            Rect()
        } else {
            Rect(
                cutout.safeInsetLeft,
                cutout.safeInsetTop,
                cutout.safeInsetRight,
                cutout.safeInsetBottom
            )
        }
    }
}
