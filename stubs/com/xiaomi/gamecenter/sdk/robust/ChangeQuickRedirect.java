/* Stand-in for the game-center SDK's hot-patch hook type (Robust, repackaged): no patch is ever loaded. */
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
