/* Stand-in for the game-center SDK's app and Activity watcher listener. */
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

public interface WatcherListener {
    void onAppExit();

    void onActivityForeground(Activity activity);

    void onAppForeground(String name);

    void onActivityBackground(Activity activity);

    void onAppBackground(String name);
}
