/* Stand-in for the game-center SDK's purchase: the game's order id and either a product code or an amount in fen. */
package com.xiaomi.gamecenter.sdk.entry;

import android.text.TextUtils;

public class MiBuyInfo {
    private String cpOrderId;
    private String productCode;
    private int amount;
    private String cpUserInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(cpOrderId) && (!TextUtils.isEmpty(productCode) || amount > 0);
    }
}
