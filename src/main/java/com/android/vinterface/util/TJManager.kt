/*
 * Sends analytics and ad reports, each with the context from LifecycleUtil. Every call to event
 * goes to the EventHub singleton, while eventTjManagerServiceImp drops the event when
 * TrackerHolder.tracker is null. The last two methods hand an ad position, or an sdk name with its
 * data, to HasAdReporter and ReportBridge.
 */
package com.android.vinterface.util

import app.ad.promo.util.config.TrackerHolder
import app.ad.promo.util.net.HasAdReporter
import app.ad.promo.util.net.ReportBridge
import com.talmetec.hub.EventHub
import java.util.HashMap
import kotlin.jvm.JvmStatic

object TJManager {
	@JvmStatic
	fun event(eventId: String, attr: HashMap<String, String>) {
		EventHub.getInstance().event(LifecycleUtil.getContext(), eventId, attr)
	}
	@JvmStatic
	fun eventTjManagerServiceImp(eventId: String, attr: HashMap<String, String>) {
		// Only reported when the service has been registered
		TrackerHolder.tracker?.let {
            it.event(LifecycleUtil.getContext(), eventId, attr)
        }
	}
	@JvmStatic
	fun reportIsHasAdEvent(ad_pos: String){
        HasAdReporter.reportIsHasAdEvent(LifecycleUtil.getContext(), ad_pos)
	}
	@JvmStatic
	fun reportX2Data(sdkName: String, dataMap: HashMap<String, String>) {
        ReportBridge.report(LifecycleUtil.getContext(), sdkName, dataMap)
	}
}
