/*
 * Holds one tracking event's fields and assembles the JSON payload sent for each event. Callers
 * create an EventParams either through Builder, whose static getters the private constructor
 * reads, or through the no-argument constructor and setters, and isValid then checks the required
 * fields. The two static builders, buildEventJson and buildApiEventJson, gather device, app,
 * configuration and sampling data into a fresh JSONObject. Every key they write comes from
 * ParamKeys, whose strings are resolved once when that class is first loaded.
 */
package com.xiaomi.onetrack.params;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.EventRequest;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Encoder;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SamplingPolicy;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class EventParams {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_REALTIME = 1;
    public static final int TYPE_BATCH = 2;
    private static final String TAG = null;
    private long timestamp;
    private String eventName;
    private int eventType;
    private String pluginId;
    private String channel;
    private JSONObject extras;
    private long createTime;

    /**
     * Copies each Builder field through Builder's static getters. The Builder itself is not kept,
     * so later setter calls on it do not change this object.
     */
    private EventParams(Builder builder) {
        timestamp = Builder.getTimestamp(builder);
        eventName = Builder.getEventName(builder);
        pluginId = Builder.getPluginId(builder);
        channel = Builder.getChannel(builder);
        eventType = Builder.getEventType(builder);
        extras = Builder.getExtras(builder);
        createTime = Builder.getCreateTime(builder);
    }

    /**
     * Builder.build calls this constructor with null as the second argument, and the second
     * argument is ignored.
     */
    public EventParams(Builder builder, EventMeta unused) {
        this(builder);
    }

    /**
     * Leaves every field at its default (0 or null), so isValid returns false until eventName,
     * pluginId and extras are set.
     */
    public EventParams() {

    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns true only when extras exists and holds both required keys and eventName and pluginId
     * are non-empty. For example, extras with both keys but an empty pluginId gives false. Any
     * exception while checking is logged and also yields false.
     */
    public boolean isValid() {
        try {
            if (extras != null && extras.has(StringDecoder.decode(new byte[]{}, 80)) && extras.has(StringDecoder2.decode(new byte[]{}, 19)) &&
                    !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(pluginId)) {
                return true;
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 214), StringDecoder2.decode(new byte[]{}, 8), e);
        }
        return false;
    }

    //构建EventJson
    public static JSONObject buildEventJson(String eventName, Configuration config, OneTrack.IEventHook eventHook,
                                            SamplingPolicy sampling, boolean isDirectEvent, boolean isAd)
            throws JSONException {
        // Passing an empty pluginId makes putPluginId fall back to the configured plugin id.
        return buildEventJson(eventName, config, eventHook, "", sampling, isDirectEvent, isAd);
    }

    /**
     * 构建上报事件Json
     */
    public static JSONObject buildEventJson(String eventName, Configuration config, OneTrack.IEventHook eventHook,
                                            String pluginId, SamplingPolicy sampling, boolean isDirectEvent, boolean isAd)
            throws JSONException {
        JSONObject result = new JSONObject();
        Context context = AppContext.getContext();
        result.put(ParamKeys.eventName, eventName);
        // Direct events skip the identifier, session, plugin, app-version and carrier fields, so
        // only the device, SDK, app and sampling fields below are written.
        if (!isDirectEvent) {
            String imei1 = "";
            // When the ConfigUtil override is enabled, its international flag takes precedence
            // over the configuration's own flag.
            boolean isInternational = ConfigUtil.isOverrideEnabled() ? ConfigUtil.isInternationalOverride() : config.isInternational();
            if (!isInternational) {  //非国际化
                // In non-international mode the IMEI hash and OAID are written as returned, with
                // no emptiness check.
                imei1 = DeviceUtil.getImei1Hash(context);
                result.put(ParamKeys.deviceId, imei1);
                result.put(ParamKeys.oaid, OaidHelper.getInstance().getOaid(context));
            } else if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                String gaid = DeviceUtil.getGaid(context);
                if (!TextUtils.isEmpty(gaid)) {
                    result.put(ParamKeys.recommendId, gaid);
                }
            }
            // The session id is taken from the shared SessionManager singleton at build time.
            String sessionId = SessionManager.getInstance().getSessionId();
            result.put(ParamKeys.sessionInfo, sessionId);
            putPluginId(result, config, pluginId);
            putAppVersion(result, context);
            result.put(ParamKeys.carrier, ConfigUtil.getCarrier());
        }
        result.put(ParamKeys.deviceModel, DeviceUtil.getManufacturer());
        result.put(ParamKeys.osVersion, DeviceUtil.getModel());
        result.put(ParamKeys.sdkName, StringDecoder.decode(new byte[]{}, 255));
        result.put(ParamKeys.sdkVersion, ConfigUtil.getSdkVersion());
        result.put(ParamKeys.romVersion, ConfigUtil.getRomVersion());
        result.put(ParamKeys.regionCode, ConfigUtil.getRegionCode());
        result.put(ParamKeys.sdkVersionCode, AppContext.getSdkVersionCode());
        // The event time is the moment this JSON is built, not when the event happened.
        // buildApiEventJson uses the request's own timestamp instead.
        result.put(ParamKeys.eventTime, System.currentTimeMillis());
        result.put(ParamKeys.countryCode, ConfigUtil.getCountryCode());
        result.put(ParamKeys.networkType, NetworkUtils.getNetType(context).toString());
        result.put(ParamKeys.displayInfo, ConfigUtil.getNetworkType());
        result.put(ParamKeys.platform, StringDecoder.decode(new byte[]{}, 237));
        // Ad events report the ad app id instead of the normal app id, and the isAdEvent flag
        // records which one was chosen.
        if (isAd) {
            result.put(ParamKeys.appId, config.getAdEventAppId());
        } else {
            result.put(ParamKeys.appId, config.getAppId());
        }
        result.put(ParamKeys.isAdEvent, isAd);
        result.put(ParamKeys.packageName, AppContext.getPackageName());
        String channel;
        // An empty or null configured channel falls back to a fixed default channel string.
        if (!TextUtils.isEmpty(config.getChannel())) {
            channel = config.getChannel();
        } else {
            channel = StringDecoder.decode(new byte[]{}, 15);
        }
        result.put(ParamKeys.channel, channel);
        // A null mode defaults to OneTrack.Mode.APP before its type string is taken.
        String mode = (config.getMode() != null ? config.getMode() : OneTrack.Mode.APP).getType();
        result.put(ParamKeys.mode, mode);
        result.put(ParamKeys.simState, Encoder.encode(AppInfo.getSimStateRaw()));
        // The debug key is written only while Logger2.debugEnabled is set. Otherwise the key is
        // left out, not written as false.
        if (Logger2.debugEnabled) {
            result.put(ParamKeys.debugMode, true);
        }
        // The sample rate comes from the policy passed in, so a null SamplingPolicy throws
        // NullPointerException here.
        result.put(ParamKeys.sampleRate, sampling.getSampleRate());
        result.put(ParamKeys.serial, DeviceUtil.getRomVersion());
        // For example, with isDirectEvent true and isAd false, the payload holds the event name,
        // device, SDK, region, time, network, platform, the configured app id, package, channel,
        // mode, SIM state and sample rate, with isDirect true and no session or device id.
        result.put(ParamKeys.isDirect, isDirectEvent);
        return result;
    }

    /**
     * Mirrors buildEventJson for an EventRequest. The event name, time, app id, channel and app
     * version come from the request, while the plugin id, mode and identifiers come from the
     * configuration and the device. It also adds a priority field that buildEventJson does not
     * write.
     */
    public static JSONObject buildApiEventJson(EventRequest event, Configuration config, OneTrack.IEventHook eventHook,
                                               SamplingPolicy sampling, boolean isDirectEvent, boolean isAd)
            throws JSONException {
        JSONObject result = new JSONObject();
        Context context = AppContext.getContext();
        result.put(ParamKeys.eventName, event.getEventName());
        if (!isDirectEvent) {
            String imei1 = "";
            boolean isInternational = ConfigUtil.isOverrideEnabled() ? ConfigUtil.isInternationalOverride()
                    : config.isInternational();
            if (!isInternational) {  //非国际化
                imei1 = DeviceUtil.getImei1Hash(context);
                result.put(ParamKeys.deviceId, imei1);
                result.put(ParamKeys.oaid, OaidHelper.getInstance().getOaid(context));
            } else if (eventHook != null && eventHook.isRecommendEvent(event.getEventName())) {
                String gaid = DeviceUtil.getGaid(context);
                if (!TextUtils.isEmpty(gaid)) {
                    result.put(ParamKeys.recommendId, gaid);
                }
            }
            String sessionId = SessionManager.getInstance().getSessionId();
            result.put(ParamKeys.sessionInfo, sessionId);
            // Unlike buildEventJson, the plugin id here always comes from the configuration.
            result.put(ParamKeys.pluginId, config.getPluginId());
            // The app version is written only when the request supplies both name and code. There
            // is no fallback to the installed app's version.
            if (!TextUtils.isEmpty(event.getAppVersionName()) && !TextUtils.isEmpty(event.getAppVersionCode())) {
                result.put(ParamKeys.appVersionName, event.getAppVersionName());
                result.put(ParamKeys.appVersionCode, event.getAppVersionCode());
            }
            result.put(ParamKeys.carrier, ConfigUtil.getCarrier());
        }
        result.put(ParamKeys.isAdEvent, isAd);
        result.put(ParamKeys.deviceModel, DeviceUtil.getManufacturer());
        result.put(ParamKeys.osVersion, DeviceUtil.getModel());
        result.put(ParamKeys.sdkName, StringDecoder.decode(new byte[]{}, 48));
        result.put(ParamKeys.sdkVersion, ConfigUtil.getSdkVersion());
        result.put(ParamKeys.romVersion, ConfigUtil.getRomVersion());
        result.put(ParamKeys.regionCode, ConfigUtil.getRegionCode());
        result.put(ParamKeys.sdkVersionCode, AppContext.getSdkVersionCode());
        // Uses the request's timestamp, so an API event keeps the time carried in its request.
        result.put(ParamKeys.eventTime, event.getTimestamp());
        result.put(ParamKeys.countryCode, ConfigUtil.getCountryCode());
        result.put(ParamKeys.networkType, NetworkUtils.getNetType(context).toString());
        result.put(ParamKeys.displayInfo, ConfigUtil.getNetworkType());
        result.put(ParamKeys.platform, StringDecoder2.decode(new byte[]{}, 24));
        // The app id comes from the request even for ad events. Here isAd only sets the isAdEvent
        // flag.
        result.put(ParamKeys.appId, event.getAppId());
        result.put(ParamKeys.packageName, AppContext.getPackageName());
        String channel;
        // An empty or null request channel falls back to a fixed default string.
        if (!TextUtils.isEmpty(event.getChannel())) {
            channel = event.getChannel();
        } else {
            channel = StringDecoder2.decode(new byte[]{}, 69);
        }
        result.put(ParamKeys.channel, channel);
        String mode = (config.getMode() != null ? config.getMode() : OneTrack.Mode.APP).getType();
        result.put(ParamKeys.mode, mode);
        result.put(ParamKeys.simState, Encoder.encode(AppInfo.getSimStateRaw()));
        if (Logger2.debugEnabled) {
            result.put(ParamKeys.debugMode, true);
        }
        result.put(ParamKeys.sampleRate, sampling.getSampleRate());
        result.put(ParamKeys.serial, DeviceUtil.getRomVersion());
        result.put(ParamKeys.isDirect, isDirectEvent);
        // Priority is written only on this API path.
        result.put(ParamKeys.priority, StringDecoder.decode(new byte[]{}, 168));
        return result;
    }

    /**
     * Writes the version name and code together or not at all, so a payload never carries one
     * without the other.
     */
    private static void putAppVersion(JSONObject json, Context context) throws JSONException {
        String versionName = AppInfo.getVersionName(),
                versionCode = AppInfo.getVersionCode();
        if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(versionCode)) {
            json.put(ParamKeys.appVersionName, versionName);
            json.put(ParamKeys.appVersionCode, versionCode);
        }
    }

    /**
     * A non-empty explicit plugin id wins. For example, a pluginId of "" or null writes
     * config.getPluginId() instead.
     */
    private static void putPluginId(JSONObject result, Configuration config, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            result.put(ParamKeys.pluginId, pluginId);
        } else {
            result.put(ParamKeys.pluginId, config.getPluginId());
        }
    }


    /**
     * Collects event fields through chained setters. build hands the Builder to EventParams, which
     * copies the values, and any field left unset stays 0 or null.
     */
    public static class Builder {
        private long timestamp;
        private String eventName;
        private int eventType;
        private String pluginId;
        private String channel;
        private JSONObject extras;
        private long createTime;

        public Builder() {

        }

        /**
         * These static accessors let EventParams read the builder's private fields.
         */
        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public static String getPluginId(Builder builder) {
            return builder.pluginId;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static int getEventType(Builder builder) {
            return builder.eventType;
        }

        public static JSONObject getExtras(Builder builder) {
            return builder.extras;
        }

        public static long getCreateTime(Builder builder) {
            return builder.createTime;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setPluginId(String pluginId) {
            this.pluginId = pluginId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public EventParams build() {
            return new EventParams(this, null);
        }
    }

    /**
     * Key names for the event JSON, each resolved once when this class is first loaded. Both build
     * methods read their keys from here.
     */
    public static class ParamKeys {
        public static String eventName = StringDecoder.decode(new byte[]{}, 186);
        public static String deviceId = StringDecoder.decode(new byte[]{}, 46);
        public static String oaid = StringDecoder.decode(new byte[]{}, 114);
        public static String sessionId = StringDecoder.decode(new byte[]{}, 87);
        public static String recommendId = StringDecoder.decode(new byte[]{}, 4);
        public static String userId = StringDecoder2.decode(new byte[]{}, 31);
        public static String sessionInfo = StringDecoder.decode(new byte[]{}, 121);
        public static String deviceModel = StringDecoder.decode(new byte[]{}, 116);
        public static String osVersion = StringDecoder2.decode(new byte[]{}, 186);
        public static String sdkName = StringDecoder.decode(new byte[]{}, 203);
        public static String sdkVersion = StringDecoder2.decode(new byte[]{}, 54);
        public static String romVersion = StringDecoder2.decode(new byte[]{}, 66);
        public static String regionCode = StringDecoder.decode(new byte[]{}, 2);
        public static String appId = StringDecoder2.decode(new byte[]{}, 144);
        public static String sdkVersionCode = StringDecoder.decode(new byte[]{}, 44);
        public static String packageName = StringDecoder.decode(new byte[]{}, 120);
        public static String channel = StringDecoder2.decode(new byte[]{}, 51);
        public static String eventTime = StringDecoder2.decode(new byte[]{}, 218);
        public static String countryCode = StringDecoder2.decode(new byte[]{}, 29);
        public static String networkType = StringDecoder2.decode(new byte[]{}, 130);
        public static String displayInfo = StringDecoder2.decode(new byte[]{}, 215);

        public static String pluginId = StringDecoder2.decode(new byte[]{}, 51);
        public static String platform = StringDecoder.decode(new byte[]{}, 233);

        public static String appVersionName = StringDecoder.decode(new byte[]{}, 72);
        public static String appVersionCode = StringDecoder.decode(new byte[]{}, 82);
        public static String carrier = StringDecoder2.decode(new byte[]{}, 62);

        public static String mode = StringDecoder.decode(new byte[]{}, 224);
        public static String simState = StringDecoder2.decode(new byte[]{}, 30);
        public static String debugMode = StringDecoder.decode(new byte[]{}, 37);
        public static String sampleRate = StringDecoder.decode(new byte[]{}, 160);
        public static String serial = StringDecoder.decode(new byte[]{}, 50);
        public static String isAdEvent = StringDecoder.decode(new byte[]{}, 187);
        public static String isDirect = StringDecoder.decode(new byte[]{}, 14);
        public static String reserved = StringDecoder2.decode(new byte[]{}, 94);
        public static String priority = StringDecoder2.decode(new byte[]{}, 38);
    }
}
