/*
 * Asks the server once for a fault notice for the game described by appInfo. If a notice with code
 * 0 comes back, it opens ViewFaultNoticeActivity with the notice and the app entry as extras.
 * Otherwise it falls back to the general notice request through NoticeManager, and
 * FaultNoticeRequestListener logs what that request reports. Any exception on this path is caught
 * and logged, so it never leaves run().
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

import app.internal.util.asset.StringDecoder;

public class FaultNoticeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public final MiAppInfo appInfo;

    public FaultNoticeTask(MiCommplatform platform, MiAppInfo appInfo) {
        this.platform = platform;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        // Returns early when a hot patch handles this call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The same entry is used for the request and passed to the activity, so the page sees
            // the app the notice was fetched for.
            MiAppEntry appEntry = new MiAppEntry(appInfo);
            MessageRequest_GetFaultNotice messageRequest = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), appEntry);
            FaultInfo faultInfo = messageRequest.request();
            Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 202) + faultInfo);
            // Only code 0 shows the fault page. A null result or any other code falls through to
            // the regular notice request.
            if (null != faultInfo && faultInfo.getCode() == 0) {
                // The activity is started from MiAntiSDK's context, while the request itself uses
                // MiCommplatform's application context.
                Intent intent = new Intent(MiAntiSDK.getContext(), ViewFaultNoticeActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, 237), faultInfo);
                intent.putExtra(StringDecoder.decode(new byte[]{}, 76), appEntry);
                MiAntiSDK.getContext().startActivity(intent);
            } else {
                NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
            }
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace. The message may be null
            // for some exceptions.
            Logger.e(MiCommplatform.TAG, e.getMessage());
        }
    }
}
