package app.bridge.core.lifecycle.api.callback;

/** The real-name server's answer to a status query: its code and message. */
public interface QueryCallback {
    void onResult(int code, String message);
}
