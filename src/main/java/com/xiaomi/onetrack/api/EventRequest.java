/*
 * An immutable value holder filled once by the constructor, which checks nothing, so any string
 * may be null; the version code is kept as a string next to the version name.
 */
package com.xiaomi.onetrack.api;

/** An event tracked on behalf of another app: its name, that app's id, channel and version, and its time. */
public class EventRequest {
    private final String eventName;
    private final String appId;
    private final String channel;
    private final String appVersionName;
    private final String appVersionCode;
    private final long timestamp;

    /**
     * Both version arguments are strings, name before code, so swapping them still compiles.
     */
    public EventRequest(String eventName, String appId, String channel, String appVersionName, String appVersionCode,
                        long timestamp) {
        this.eventName = eventName;
        this.appId = appId;
        this.channel = channel;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.timestamp = timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * Returned exactly as passed in; this class fixes no unit or range for it.
     */
    public long getTimestamp() {
        return timestamp;
    }
}
