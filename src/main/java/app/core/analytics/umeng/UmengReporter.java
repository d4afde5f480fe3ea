package app.core.analytics.umeng;

import android.content.Context;

import com.device.identity.DeviceInfo;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.diagnostics.callback.CrashClientImpl;

/** The app's front of Umeng: starts its analytics and crash reporting once, adds the common values, reports crashes. */
public final class UmengReporter {
    private static Context context;

    private UmengReporter() {
    }

    public static synchronized void init(Context c) {
        if (context == null) {
            context = c.getApplicationContext();
            CrashApi.createInstance(context, new CrashClientImpl());
        }
    }

    public static HashMap<String, Object> withCommonParams(HashMap<String, Object> params) {
        HashMap<String, Object> all = new HashMap<>(params);
        all.put("channel", DeviceInfo.getChannel());
        return all;
    }

    public static void reportError(String logType) {
        MobclickAgent.reportError(context, logType);
    }
}
