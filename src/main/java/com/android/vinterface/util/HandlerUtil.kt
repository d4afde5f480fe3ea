/*
 * Holds one Handler from BackgroundRunner, created when this object first loads, and shares it for
 * posting delayed work.
 */
package com.android.vinterface.util

import android.os.Handler
import app.ad.promo.util.net.BackgroundRunner
import kotlin.jvm.JvmStatic

object HandlerUtil {
	private val handler = BackgroundRunner.newHandler()

	@JvmStatic
	fun getHandler(): Handler {
		return handler
	}

	@JvmStatic
	fun postDelayed(runnable: Runnable, delayTime: Long) {
		handler.postDelayed(runnable, delayTime)
	}
}
