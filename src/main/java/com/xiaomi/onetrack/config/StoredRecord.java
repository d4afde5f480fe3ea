package com.xiaomi.onetrack.config;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class StoredRecord {
    public String key;
    public long ttl;
    public long timestamp;
    public String data;
    public JSONObject extra;

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[0], 181) + this.key + '\'' + StringDecoder.decode(new byte[0], 40) + this.ttl + StringDecoder.decode(new byte[0], 159) + this.timestamp + StringDecoder.decode(new byte[0], 30) + this.data + '\'' + StringDecoder.decode(new byte[0], 56) + this.extra + '\'' + '}';
    }
}
