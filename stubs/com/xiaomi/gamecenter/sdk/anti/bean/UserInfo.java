/* Stand-in for the game-center SDK's anti-addiction account: who plays and whether their real name is verified. */
package com.xiaomi.gamecenter.sdk.anti.bean;

public class UserInfo {
    private final String uid;
    private final String accountType;
    private final String session;
    private String extra;
    private boolean verified;

    public UserInfo(String uid, String accountType, String session) {
        this.uid = uid;
        this.accountType = accountType;
        this.session = session;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getUid() {
        return uid;
    }

    public boolean isVerified() {
        return verified;
    }
}
