/*
 * Logs the outcome of the general notice request that FaultNoticeTask starts when no fault notice
 * is shown. It only writes debug lines: one when the request begins and one for each message it
 * receives.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class FaultNoticeRequestListener extends RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaultNoticeTask task;

    public FaultNoticeRequestListener(FaultNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onRequest() {
        // Returns early when a hot patch handles this call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 202));
    }

    @Override
    public void onMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 213, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The message is appended to a fixed prefix, so a null message is logged as the text
        // "null" instead of throwing.
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 8) + message);
    }
}
