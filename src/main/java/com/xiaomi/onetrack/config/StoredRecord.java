/*
 * Mutable holder for one stored configuration row, filled field by field by RecordQuery; toString
 * joins decoded labels with each field value for logging.
 */
package com.xiaomi.onetrack.config;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class StoredRecord {
    public String packageName;
    /**
     * Derived from configJson through AppConfigStore.getPercent rather than read from its own
     * column.
     */
    public long percent;
    public long expireAt;
    public String rawJson;
    public JSONObject configJson;

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[0], 181) + this.packageName + '\'' + StringDecoder.decode(new byte[0], 40) + this.percent + StringDecoder.decode(new byte[0], 159) + this.expireAt + StringDecoder.decode(new byte[0], 30) + this.rawJson + '\'' + StringDecoder.decode(new byte[0], 56) + this.configJson + '\'' + '}';
    }
}
