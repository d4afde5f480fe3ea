/*
 * Forwards debug, info and error logs to Logger2 under the given tag; one error overload also
 * passes the exception along.
 */
package com.android.vinterface.util

import app.ad.promo.util.net.Logger2
import kotlin.jvm.JvmStatic

object LogUtil {
	@JvmStatic
	fun d(s: String, message: String) {
		Logger2.d("" + s, message)
	}
	@JvmStatic
	fun e(s: String, message: String) {
		Logger2.e("" + s, message)
	}
	@JvmStatic
	fun i(s: String, message: String) {
		Logger2.i("" + s, message)
	}
	@JvmStatic
	fun e(s: String, message: String, exception: Exception) {
		Logger2.e("" + s, message, exception)
	}
}
