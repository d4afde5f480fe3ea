/* Stand-in for the game-center service's payment-limit notice (minors' spending limit), not rebuilt: its buttons' callback. */
package com.xiaomi.gamecenter.sdk.verifyid;

public class PayLimitNoticeDialog {
    public interface PayLimitNoticeCallback {
        void onCancel();

        void onConfirm();
    }
}
