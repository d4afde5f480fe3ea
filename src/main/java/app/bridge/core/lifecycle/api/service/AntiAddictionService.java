/*
 * Declares the calls made on the anti-addiction and real-name module: startup, status queries with
 * a callback, code dispatch and server reachability.
 */
package app.bridge.core.lifecycle.api.service;

import android.content.Context;

import app.bridge.core.lifecycle.api.callback.QueryCallback;
import app.bridge.core.lifecycle.api.callback.listener.ServerStatusListener;

/** The anti-addiction and real-name module, as the app's module loader starts it. */
public interface AntiAddictionService {
    /**
     * Startup may be interrupted, so the caller must handle InterruptedException.
     */
    void initModule(Context context) throws InterruptedException;

    void queryStatus(String token, String url, QueryCallback callback);

    void dispatchCode(int code);

    void reportServerStatus(ServerStatusListener listener);

    void runPending();

    String checkIdCard(String identity);

    void setEnabled(boolean enabled);

    int getLevel();
}
