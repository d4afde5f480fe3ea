package com.xiaomi.onetrack.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The uploader's server endpoints: upload, key exchange and settings ({@link #getUrl}), and per-app config.
 * They are a setting: empty until set, and the settings answer's "base" block sets them (keys "upload", "url",
 * "config"), so that a deployment or a test points them at its server.
 */
public class RequestParams {
    private static final RequestParams INSTANCE = new RequestParams();
    private volatile String uploadUrl = "";
    private volatile String url = "";
    private volatile String configUrl = "";

    private RequestParams() {
    }

    public static RequestParams getInstance() {
        return INSTANCE;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void updateFromJson(JSONObject base) {
        uploadUrl = pick(base, "upload", uploadUrl);
        url = pick(base, "url", url);
        configUrl = pick(base, "config", configUrl);
    }

    private static String pick(JSONObject base, String key, String current) {
        String value = base.optString(key);
        return TextUtils.isEmpty(value) ? current : value;
    }
}
