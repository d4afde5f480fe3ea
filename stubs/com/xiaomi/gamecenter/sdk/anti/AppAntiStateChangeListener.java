/* Stand-in for the game-center SDK's anti-addiction state listener and its real-name check. */
package com.xiaomi.gamecenter.sdk.anti;

public interface AppAntiStateChangeListener {
    interface Verifier {
        boolean verify();
    }
}
