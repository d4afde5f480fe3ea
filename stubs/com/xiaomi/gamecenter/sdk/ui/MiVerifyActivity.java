/*
 * Stand-in for the game-center service's real-name screen, which is not rebuilt: it holds the account it is opened
 * for (its Intent's extras) and asks for that account's real-name state on a worker thread, as the screen does.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class MiVerifyActivity extends Activity {
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_SESSION = "session";
    public static final String EXTRA_ACCOUNT_TYPE = "accountType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread(new VerifyIdRequestTask(this)).start();
    }

    public static String getRequestToken(MiVerifyActivity activity) {
        return activity.getIntent().getStringExtra(EXTRA_TOKEN);
    }

    public static long getUserId(MiVerifyActivity activity) {
        return activity.getIntent().getLongExtra(EXTRA_USER_ID, 0);
    }

    public static String getUserSession(MiVerifyActivity activity) {
        return activity.getIntent().getStringExtra(EXTRA_SESSION);
    }

    public static int getAccountType(MiVerifyActivity activity) {
        return activity.getIntent().getIntExtra(EXTRA_ACCOUNT_TYPE, 0);
    }
}
