/*
 * Handles the back key for an SdkWebView: a back press is either handed to the view's own back
 * handling or used to step back through history, first the view's stored history and then the
 * wrapped web view's navigation stack. A patch hook at the start of onKey can replace the whole
 * behaviour and return its own result.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class BackKeyListener implements View.OnKeyListener {
    /**
     * Patch hook state handed to PatchProxy.proxy on every onKey call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkWebView webView;

    public BackKeyListener(SdkWebView sdkWebView) {
        webView = sdkWebView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Hotfix hook: a loaded patch may replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 2019, new Class[]{View.class, int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Only a back key going down is handled; key-up events and all other keys return false, so
        // the view's default handling still runs and one press is not handled twice.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        // When back history is disabled, the press is always consumed, even if the web view could
        // still go back.
        if (!SdkWebView.isBackHistoryEnabled(webView)) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 116));
            String reason = StringDecoder.decode(new byte[]{}, 29);
            webView.handleBackKey(reason);
            return true;
        } else {
            Logger.e(StringDecoder.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 118));
            Logger.e(StringDecoder2.decode(new byte[]{}, 136));
            String backUrl = this.webView.history.gobackHistory();
            Logger.e(StringDecoder2.decode(new byte[]{}, 7) + backUrl);

            // Stored history takes priority over the web view's own stack; when both are empty the
            // method returns false, so the press is not consumed.
            if (!TextUtils.isEmpty(backUrl)) {
                this.webView.loadHistoryUrl(backUrl);
                return true;
            } else if (this.webView.getWebView().canGoBack()) {
                this.webView.getWebView().goBack();
                return true;
            }
        }
        return false;
    }
}
