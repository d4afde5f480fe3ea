/*
 * Click handler with the same flow as HelpLinkClickListener: it records event 2206 and opens a
 * page built from HyUtils.baseUrl plus a context-derived suffix, using its own intent action and
 * fallback toast text.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ServiceLinkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AntiDialogManager manager;
    public final Context context;

    public ServiceLinkClickListener(AntiDialogManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 305, new Class[]{View.class}, Void.TYPE);
        if (!result.isSupported) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2206).build());
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},66), Uri.parse(HyUtils.baseUrl + HyUtils.getUrlSuffix(context)));
            // NEW_TASK allows the start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without a resolving activity, startActivity would throw, so a short toast replaces
            // it.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, StringDecoder2.decode(new byte[]{},216), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
