/*
 * Receives init process callbacks and only writes one fixed debug log line when init finishes. The
 * order list and mission id passed in are not read, and the splash-end callback does nothing.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import app.internal.util.asset.StringDecoder2;

public class InitLogListener implements OnInitProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiOauthProvider provider;


    public InitLogListener(MiOauthProvider provider) {
        this.provider = provider;

    }

    @Override
    public void finishInitProcess(List<String> mXCOrdersList, int missionId) {
        // When the PatchProxy result's a flag is true, the log line is skipped.
        if (PatchProxy.a(new Object[]{mXCOrdersList, new Integer(missionId)}, this, changeQuickRedirect, false, 240,
                new Class[]{List.class, int.class}, void.class).a) {
            return;
        }
        Log.d(StringDecoder2.decode(new byte[]{},218), StringDecoder2.decode(new byte[]{},124));
    }
    @Override
    public void onMiSplashEnd() {

    }
}
