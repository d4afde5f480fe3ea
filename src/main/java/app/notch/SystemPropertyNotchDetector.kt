/*
 * Detects a notch by reading a system property through reflection and comparing it with a fixed
 * decoded value. It sizes the status bar from a dimension resource. getStatusBarInsets falls back
 * to the parent's insets when no positive height is found; otherwise it passes the height to
 * getRotationInsets.
 */
package app.notch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import app.internal.util.asset.StringDecoder
import app.internal.util.asset.StringDecoder2

/**
 * 通过系统属性检测刘海
 */
class SystemPropertyNotchDetector : NotchHelper() {

    @JvmField
    val systemPropsClassName = StringDecoder.packageTag(byteArrayOf(), 225)

    override fun hasNotch(context: Context): Boolean {
        return getSystemProperty(
            StringDecoder2.packageTag(byteArrayOf(), 200),
            StringDecoder.packageTag(byteArrayOf(), 247)
        ) == StringDecoder.packageTag(byteArrayOf(), 41)
    }

    override fun getStatusBarInsets(context: Context): Rect {
        val id = context.resources.getIdentifier(
            StringDecoder.packageTag(byteArrayOf(), 169),
            StringDecoder2.packageTag(byteArrayOf(), 173),
            StringDecoder2.packageTag(byteArrayOf(), 121)
        )
        // getIdentifier returns 0 when no resource matches, so the height becomes 0 instead of
        // failing.
        val statusBarHeight: Int = if (id > 0) {
            context.resources.getDimensionPixelSize(id)
        } else {
            0
        }

        if (statusBarHeight == 0) {
            return super.getStatusBarInsets(context)
        }
        return getRotationInsets(context, statusBarHeight)
    }

    /**
     * @param defaultValue default return this value
     * 获取含有默认值的系统属性
     */
    @SuppressLint("PrivateApi")
    fun getSystemProperty(key: String, defaultValue: String): String {
        var value: String = defaultValue
        try {
            val c = Class.forName(systemPropsClassName)
            val get = c.getMethod(StringDecoder.packageTag(byteArrayOf(), 204), String::class.java, String::class.java)
            // The method found is called statically with the key and the default, and the String
            // it returns replaces the default.
            value = (get.invoke(c, key, defaultValue)
                ?: throw NullPointerException(StringDecoder.packageTag(byteArrayOf(), 96))) as String
        } catch (e: Exception) {
            // value was never reassigned here, so the default is returned.
            e.printStackTrace()
        } catch (e: Throwable) {
            // Non-Exception throwables, such as linkage errors, return the default without
            // printing.
            return defaultValue
        }

        return value
    }
}
