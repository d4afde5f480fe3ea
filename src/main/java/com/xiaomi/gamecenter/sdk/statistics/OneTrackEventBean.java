/*
 * Holds the four page and event strings of a click or page-view event. They are set once through
 * the nested Builder and read field by field by DataCollectFactory. The fields are package-private
 * and final, so nothing changes them after build.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/** An SDK click event: the page, its id and the event on it. */
public class OneTrackEventBean {
    final String curpageName;
    final String curpageId;
    final String curpageEventName;
    final String curpageEventId;

    private OneTrackEventBean(Builder builder) {
        curpageName = builder.curpageName;
        curpageId = builder.curpageId;
        curpageEventName = builder.curpageEventName;
        curpageEventId = builder.curpageEventId;
    }

    /**
     * Each setter returns the builder for chaining; a field left unset stays null and reaches the
     * uploader's map as a null value.
     */
    public static class Builder {
        private String curpageName;
        private String curpageId;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String curpageName) {
            this.curpageName = curpageName;
            return this;
        }

        public Builder curpageId(String curpageId) {
            this.curpageId = curpageId;
            return this;
        }

        public Builder curpageEventName(String curpageEventName) {
            this.curpageEventName = curpageEventName;
            return this;
        }

        public Builder curpageEventId(String curpageEventId) {
            this.curpageEventId = curpageEventId;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current values, so one builder can produce
         * several beans.
         */
        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
