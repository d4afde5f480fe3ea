/* Stand-in for the Cocos2d-x engine's helper: the script's thread is the caller's, so a task runs at once. */
package org.cocos2dx.lib;

public final class Cocos2dxHelper {
    private Cocos2dxHelper() {
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
