package app.service;

/** Waits for the WeChat app id. */
public interface FailCallback {
    void onFail(String appid);
}
