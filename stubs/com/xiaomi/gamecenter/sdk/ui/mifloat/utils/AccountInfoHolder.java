/* Stand-in for the game-center SDK's holder of the signed-in account's details. */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

public class AccountInfoHolder {
    private static final AccountInfoHolder INSTANCE = new AccountInfoHolder();
    private LoginResult loginResult;
    private UserLevelAndVipInfo userLevelAndVipInfo;
    private MilinkAccountProps milinkAccountProps;

    public static AccountInfoHolder getInstance() {
        return INSTANCE;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        this.userLevelAndVipInfo = info;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        this.milinkAccountProps = props;
    }
}
