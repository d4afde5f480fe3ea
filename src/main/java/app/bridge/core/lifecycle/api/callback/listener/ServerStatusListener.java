package app.bridge.core.lifecycle.api.callback.listener;

/** Whether the real-name server answers. */
public interface ServerStatusListener {
    void onStatus(boolean online);
}
