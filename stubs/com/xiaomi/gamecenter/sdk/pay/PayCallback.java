/* Stand-in for the game-center SDK's pay-page callback; onResult is its one-call form (0: paid). */
package com.xiaomi.gamecenter.sdk.pay;

public interface PayCallback {
    void onSuccess(String data);

    void onFailure(int errorCode, String msg);

    default void onResult(int code, String msg) {
        if (code == 0) {
            onSuccess(msg);
        } else {
            onFailure(code, msg);
        }
    }
}
