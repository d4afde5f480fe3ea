/* Stand-in for the game-center SDK's app info: the app's id and the account signed in. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public static int sServiceVerCode;
    private String appId = "";
    private MiAccountInfo account;

    public String getAppId() {
        return appId;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }

    public MiAccountInfo getAccount() {
        return account;
    }
}
