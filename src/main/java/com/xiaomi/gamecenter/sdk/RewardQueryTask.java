/*
 * Requests reward information for the app and session through MessageFactory, parses the reply as
 * JSON and reports to RewardListener. It calls onSuccess with the name, description and flag when
 * the code field is 200. Any other code goes to onError with that code. onError(-1) is called when
 * building the JSONObject or a later step throws. Each outcome also records a tracking event
 * numbered 2051, 2052 or 2053, carrying the flag, the code or the exception message.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class RewardQueryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final String sessionToken;
    public final PackageInfo packageInfo;
    public final RewardListener listener;

    public RewardQueryTask(MiCommplatform commplatform, String sessionToken, PackageInfo packageInfo, RewardListener listener) {
        this.commplatform = commplatform;
        this.sessionToken = sessionToken;
        this.packageInfo = packageInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Context context = MiCommplatform.sApplication;
        // The request is made outside the try, so an exception from it escapes run without
        // reaching the listener.
        String json = MessageFactory.requestReward(context,
                MiCommplatform.appInfo.getAppId(), sessionToken, packageInfo.versionCode,
                packageInfo.versionName);

        try {
            JSONObject result = new JSONObject(json);
            // optInt gives 0 when the field is missing or not a number, so a reply without it
            // takes the error branch and reports 0.
            int errcode = result.optInt(StringDecoder2.decode(new byte[]{}, 151));
            // Missing name or description fields arrive as empty strings from optString, not as
            // null.
            String rewardName = result.optString(StringDecoder2.decode(new byte[]{}, 69));
            String rewardDesc = result.optString(StringDecoder2.decode(new byte[]{}, 132));
            // The flag defaults to false when the field is absent.
            boolean label = result.optBoolean(StringDecoder.decode(new byte[]{}, 67), false);
            if (200 == errcode) {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
                        .num(2051)
                        .step(String.valueOf(label))
                        .build());
                listener.onSuccess(rewardName, rewardDesc, label);
            } else {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
                        .num(2052)
                        .step(String.valueOf(errcode))
                        .build());
                listener.onError(errcode);
            }
        } catch (Exception e) {
            // The exception message is passed as the step as-is and may be null.
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
                    .num(2053)
                    .step(e.getMessage())
                    .build());
            e.printStackTrace();
            // -1 is reported for any exception, whichever stage threw it.
            listener.onError(-1);
        }
    }
}
