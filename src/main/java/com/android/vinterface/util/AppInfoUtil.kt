package com.android.vinterface.util

import app.ad.promo.util.net.AndroidIdProvider
import kotlin.jvm.JvmStatic

object AppInfoUtil {

	@JvmStatic
	fun get_prjid(): String {
		return AndroidIdProvider.getPrjId(LifecycleUtil.getContext())
	}

}
