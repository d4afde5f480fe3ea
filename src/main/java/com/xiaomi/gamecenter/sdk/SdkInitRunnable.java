/*
 * Runs the SDK init request for the given app info and applies the server response. A 200 code
 * stores the init settings and float config, and calls MiCommplatform.access$400 when HyUtils
 * reports enabled. An active crash notice is then kept in MiCommplatform.crashNotice and shown on
 * the current foreground activity, if there is one. Code 1549 posts InitToastRunnable to the main
 * handler; any other code only produces the debug log, and exceptions are logged with their stack
 * trace.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatSettings;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class SdkInitRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiAppInfo appInfo;
    public final Context context;
    public final MiCommplatform commplatform;

    public SdkInitRunnable(MiCommplatform miCommplatform, MiAppInfo miAppInfo, Context context) {
        this.commplatform = miCommplatform;
        this.appInfo = miAppInfo;
        this.context = context;
    }

    @Override
    public void run() {
        // skipped when a hot patch handles this method
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE);
        if (!proxyResult.isSupported) {
            try {
                // execute returns the raw JSON, and that one object feeds both SdkInitResult and
                // the handlers below.
                JSONObject response = new ReqSdkInit(this.context, new MiAppEntry(this.appInfo)).execute();
                SdkInitResult sdkInitResult = new SdkInitResult(response);
                // The full response is logged at debug level before its code is checked.
                Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 243) + response.toString());
                if (sdkInitResult.getCode() == 200) {
                    AsyncInitUtils.handleInitResult(response, this.appInfo);
                    MiFloatSettings.getInstance().setConfig(response.optString(StringDecoder.decode(new byte[]{}, 232)));
                    if (HyUtils.isEnabled(MiCommplatform.sApplication)) {
                        MiCommplatform.access$400(this.commplatform);
                    }
                    SdkInitResult.CrashNotice crashNotice = sdkInitResult.getCrashNotice();
                    // Only status 1 counts as active, the same test ActivityWatcherListener
                    // applies before showing a stored notice.
                    if (crashNotice != null && crashNotice.getStatus() == 1) {
                        Logger.i(StringDecoder.decode(new byte[]{}, 247));
                        // Stored statically first, so ActivityWatcherListener can still show it
                        // when no activity is available now.
                        MiCommplatform.crashNotice = crashNotice;
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4160).build());
                        Logger.i(StringDecoder2.decode(new byte[]{}, 53) + MiCommplatform.foregroundActivity);
                        // Both the reference and its referent are checked, since the field may be
                        // unset and the weak referent may have been cleared.
                        if (!(MiCommplatform.foregroundActivity == null || MiCommplatform.foregroundActivity.get() == null)) {
                            MiCommplatform.access$200(MiCommplatform.foregroundActivity.get(), ForceInterceptActivity.class, crashNotice);
                        }
                    }
                    // Logged on every 200 response, with or without a notice.
                    Logger.e(StringDecoder2.decode(new byte[]{}, 203));
                } else if (sdkInitResult.getCode() == 1549 && MiCommplatform.MainHandler != null) {
                    MiCommplatform.MainHandler.post(new InitToastRunnable(this));
                }
            } catch (Exception e) {
                // Any failure in the request, the parsing or the handling ends the run here;
                // nothing is retried.
                Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 198) + Logger.getStackTraceString(e));
            }
        }
    }
}
