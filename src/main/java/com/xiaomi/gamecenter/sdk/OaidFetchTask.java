/*
 * Fills the shared static SdkEnvironment.pendingToken with a device identifier, trying
 * IdentifierManager first and OaidHelper second. It ends with the field never null: an empty
 * result from both sources, or any Throwable, leaves it as the empty string.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class OaidFetchTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public OaidFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (com.xiaomi.gamecenter.sdk.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // When IdentifierManager is unsupported, pendingToken keeps whatever value it held
            // before this run, and that value decides whether the fallback below runs.
            if (IdentifierManager.isSupported()) {
                SdkEnvironment.pendingToken = IdentifierManager.getOaid(context);
            }
            Logger.e(StringDecoder.decode(new byte[]{}, 55), StringDecoder2.decode(new byte[]{}, 144) + SdkEnvironment.pendingToken);
            // Fall back to OaidHelper when the identifier manager gave nothing
            if (TextUtils.isEmpty(SdkEnvironment.pendingToken)) {
                SdkEnvironment.pendingToken = OaidHelper.getInstance().getOaid(context);
                Logger.e(StringDecoder.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 206) + SdkEnvironment.pendingToken);
            }
            // Turns a null or empty result from both sources into the empty string.
            if (TextUtils.isEmpty(SdkEnvironment.pendingToken)) {
                SdkEnvironment.pendingToken = "";
            }
        } catch (Throwable e) {
            SdkEnvironment.pendingToken = "";
        }
    }
}
