/* Stand-in for the game-center SDK's notice request listener. */
package com.xiaomi.gamecenter.sdk.notice;

public class RequestListener {
    public void onRequest() {
    }

    public void onMessage(String message) {
    }
}
