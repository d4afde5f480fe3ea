/*
 * Fetches the current user's identity-verification state from the server and, when the answer is
 * conclusive, passes it to MiAntiSDK. It sends one request built from the verify activity's token,
 * user id, session and account type plus the app id, then parses the reply into a MessageVerifyId.
 * It builds a UserInfo from the same user fields. Only a verified reply or result code 407 updates
 * MiAntiSDK; every other outcome returns without calling it.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;

public class VerifyIdRequestTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdRequestTask(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String extra = "";
        int result = -1;
        // request() returns the reply body directly, so this line waits for the server before
        // anything below runs.
        String respStr = new MessageRequestNewVerifyId(this.activity, MiVerifyActivity.getRequestToken(this.activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUserId(this.activity), MiVerifyActivity.getUserSession(this.activity), MiVerifyActivity.getAccountType(this.activity)).request();
        boolean verified = false;
        MessageVerifyId verifyId = null;
        if (!TextUtils.isEmpty(respStr)) {
            try {
                JSONObject baseJsonObject = new JSONObject(respStr);
                verifyId = new MessageVerifyId(baseJsonObject);
                result = verifyId.getCode();
                verified = verifyId.isVerified();
                extra = verifyId.getExtra();
                Logger.e(StringDecoder.db(new byte[]{}, 193), String.valueOf(result));
            } catch (JSONException e) {
                e.printStackTrace();
                result = -2;
            }
        }
        // An empty reply, or a parse failure before the MessageVerifyId exists, ends as -3 and
        // overrides the -2 set in the catch. The -2 survives only when parsing fails after the
        // object was built.
        if (verifyId == null) {
            result = -3;
        }
        UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUserId(this.activity)), String.valueOf(MiVerifyActivity.getAccountType(this.activity)), MiVerifyActivity.getUserSession(this.activity));
        userInfo.setExtra(extra);
        // A verified user is reported with 2027 and marked verified. An unverified one is stored
        // only when the code is 407; for example, code -3 or any non-407 code with verified false
        // returns early and MiAntiSDK is never called.
        if (verified) {
            ReporterUtils.getInstance().report(2027);
            userInfo.setVerified(true);
        } else {
            if (result != 407) {
                return;
            }
            userInfo.setVerified(false);
        }
        // The user is set first, then the package name, and both calls are skipped together on the
        // early return.
        MiAntiSDK.setUserInfo(userInfo);
        MiAntiSDK.setPackageName(this.activity.getPackageName());
    }
}
