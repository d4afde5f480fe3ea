/* Stand-in for the game-center SDK's pay-page callback. */
package com.xiaomi.gamecenter.sdk.pay;

public interface PayCallback {
    void onSuccess(String data);

    void onFailure(int errorCode, String msg);
}
