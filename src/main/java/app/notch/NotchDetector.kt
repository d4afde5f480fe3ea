/*
 * Reports whether the screen has a notch and how tall the status bar is, by loading a class by a
 * decoded name through the context's class loader and calling its no-argument methods by
 * reflection. hasNotch hands off to checkNotchFlag. getStatusBarInsets reads a Boolean and an
 * IntArray from that class. It uses the array's second element as the height only when the Boolean
 * is true, and passes the height to getRotationInsets.
 */
package app.notch

import android.content.Context
import android.graphics.Rect
import app.internal.util.asset.StringDecoder
import app.internal.util.asset.StringDecoder2
import java.lang.reflect.InvocationTargetException

/**
 * 通过反射检测刘海
 */
class NotchDetector : NotchHelper() {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun hasNotch(context: Context): Boolean {
        // Reflection access or invocation errors from checkNotchFlag reach the caller, because
        // that method catches only the class and method lookup failures.
        return checkNotchFlag(context)
    }

    override fun getStatusBarInsets(context: Context): Rect {
        var statusBarHeight = 0
        try {
            val windowInsetsImplClass = context.classLoader.loadClass(StringDecoder.packageTag(byteArrayOf(), 138))
            val isRound =
                (windowInsetsImplClass.getMethod(StringDecoder2.packageTag(byteArrayOf(), 240)).invoke(windowInsetsImplClass)
                    ?: throw NullPointerException(StringDecoder.packageTag(byteArrayOf(), 166))) as Boolean
            val lists =
                (windowInsetsImplClass.getMethod(StringDecoder.packageTag(byteArrayOf(), 163)).invoke(windowInsetsImplClass)
                    ?: throw NullPointerException(StringDecoder.packageTag(byteArrayOf(), 92))) as IntArray
            statusBarHeight = if (isRound) {
                // The array needs at least two elements; a shorter one throws, the catch below
                // handles it, and the height stays 0. For example, true with an array whose second
                // element is 80 gives 80.
                lists[1].toString().toInt()
            } else 0
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        // The height is still 0 after any failure or a false flag.
        return getRotationInsets(context, statusBarHeight)
    }

    /**
     * is notch screen
     *
     * @param context context
     * @return has notch return true, else return false
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun checkNotchFlag(context: Context): Boolean {
        try {
            val c = context.classLoader.loadClass(StringDecoder2.packageTag(byteArrayOf(), 218))
            val isNotch =
                (c.getMethod(StringDecoder2.packageTag(byteArrayOf(), 19)).invoke(c)
                    ?: throw NullPointerException(StringDecoder2.packageTag(byteArrayOf(), 93))) as Boolean
            return isNotch
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }

        // Reached only when the class or method is not found.
        return false
    }
}
