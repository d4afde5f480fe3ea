/* Stand-in for the game-center SDK's float-ball message channel listener. */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public interface MiMsgCallback {
    void onError();

    void onMessage(MiMsgEntity entity);

    void onShow();

    void onHide();
}
