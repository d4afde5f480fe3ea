/*
 * Adapts a Kotlin lambda to AnalyticsManager.NativeCloseListener. Each nativeClose call runs the
 * lambda.
 */
package com.android.vinterface.util.ad

import app.core.ads.manager.AnalyticsManager

class NativeDataCloseListener(private val nativeClose: () -> Unit) : AnalyticsManager.NativeCloseListener {

    override fun nativeClose() {
        nativeClose.invoke()
    }
}
