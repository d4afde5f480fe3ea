/*
 * Immutable uploader settings made through the nested Builder: each setter stores one value and
 * returns the builder for chaining, and build hands the builder to the private constructor. Unset
 * strings stay empty rather than null and international defaults to false, so a getter returns
 * null only if a setter was given null. The mode is fixed to APP, and the ad-event app id is the
 * same value as the app id.
 */
package com.xiaomi.onetrack;

/** The uploader's configuration: the app's ids and channel, and its market. */
public class Configuration {
    private final String appId;
    private final String appKey;
    private final String pluginId;
    private final String channel;
    private final boolean international;

    /**
     * Copies the builder's current values, so calling setters on the same builder afterwards does
     * not change configurations already built.
     */
    private Configuration(Builder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        pluginId = builder.pluginId;
        channel = builder.channel;
        international = builder.international;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPluginId() {
        return pluginId;
    }

    /** Ad events count under the app's own id. */
    public String getAdEventAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public OneTrack.Mode getMode() {
        return OneTrack.Mode.APP;
    }

    public boolean isInternational() {
        return international;
    }

    public static class Builder {
        private String appId = "";
        private String appKey = "";
        private String pluginId = "";
        private String channel = "";
        private boolean international;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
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

        public Builder setInternational(boolean international) {
            this.international = international;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
