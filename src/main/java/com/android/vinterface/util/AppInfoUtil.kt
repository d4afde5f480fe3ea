/*
 * Reads the project id for the app context from ProjectIdReader.
 */
package com.android.vinterface.util

import app.ad.promo.util.net.ProjectIdReader
import kotlin.jvm.JvmStatic

object AppInfoUtil {

	@JvmStatic
	fun get_prjid(): String {
		return ProjectIdReader.getPrjId(LifecycleUtil.getContext())
	}

}
