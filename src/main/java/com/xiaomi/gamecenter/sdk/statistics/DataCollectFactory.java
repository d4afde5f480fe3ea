/*
 * Flattens the SDK's event beans into parameter maps and passes them to one OneTrack uploader.
 * trackNum, trackClick and trackPV each build a fresh HashMap under a fixed event name ("num",
 * "click" or "pv"), and track adds the current fuid before uploading. The singleton is built on
 * the first getInstance call, so SdkBootstrap's context must be ready by then. updateFuid may be
 * called from any thread, because the field is volatile, and each later event carries the new
 * value.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.HashMap;
import java.util.Map;

import app.stats.report.SdkBootstrap;

/** Hands the SDK's events to the analytics uploader, each with the signed-in user's fuid. */
public class DataCollectFactory {
    /**
     * Created lazily inside the synchronized getInstance, so two threads never build two
     * uploaders.
     */
    private static DataCollectFactory instance;
    private final OneTrack oneTrack;
    private volatile String fuid = "";

    private DataCollectFactory() {
        oneTrack = OneTrack.createInstance(SdkBootstrap.getInstance().getContext(),
                new Configuration.Builder().setPluginId(DataCollectFactory.class.getPackage().getName()).build());
    }

    public static synchronized DataCollectFactory getInstance() {
        if (instance == null) {
            instance = new DataCollectFactory();
        }
        return instance;
    }

    public void trackNum(OneTrackNumBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("num", bean.num);
        params.put("step", bean.step);
        params.put("eventType", bean.eventType);
        params.put("exStack", bean.exStack);
        track("num", params);
    }

    public void trackClick(OneTrackEventBean bean) {
        track("click", params(bean));
    }

    public void trackPV(OneTrackEventBean bean) {
        track("pv", params(bean));
    }

    private static Map<String, Object> params(OneTrackEventBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("curpageName", bean.curpageName);
        params.put("curpageId", bean.curpageId);
        params.put("curpageEventName", bean.curpageEventName);
        params.put("curpageEventId", bean.curpageEventId);
        return params;
    }

    public void updateFuid(String fuid) {
        this.fuid = fuid;
    }

    private void track(String eventName, Map<String, Object> params) {
        // Each caller above passes a map it has just built, so adding the key here changes no
        // caller's data.
        params.put("fuid", fuid);
        oneTrack.track(eventName, params);
    }
}
