/*
 * Singleton that reacts to service connection events. On connect it pushes the game's
 * anti-addiction and heartbeat switches to the service, and on timeout it shows a blocking dialog
 * in the current activity. A cancelled timeout dismisses that dialog, and a failed connect shows a
 * separate blocking dialog. setContext must run before connected, because applyAntiConfig reads
 * the package name from the stored context. The timeout dialog is kept in a field and reused while
 * the current activity is its owner, but the connect-failed dialog is built fresh on every call.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class AntiDialogManager implements SDKConnection.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final AntiDialogManager INSTANCE = new AntiDialogManager();
    private Context context;
    /**
     * Timeout dialog shared by all callers of the singleton. It is replaced only when the current
     * activity is not its owner, and it stays set after dismissal, so a later timeout in the same
     * activity shows it again.
     */
    private AlertDialog dialog;

    private AntiDialogManager() {
    }

    public static AntiDialogManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        // Every method first asks PatchProxy; when the result reports isSupported, the body below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class}, Void.TYPE);
        if (!result.isSupported) {
            // Only the application context is kept, so the singleton holds no activity; the
            // argument must not be null.
            this.context = context.getApplicationContext();
        }
    }

    public void applyAntiConfig(IGameCenterSDK sdk) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sdk}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class}, Void.TYPE);
        if (!result.isSupported) {
            if (sdk != null) {
                try {
                    Logger.e(StringDecoder.decode(new byte[]{},216) + MiAntiConstants.antiEnabled);
                    String pkgName = context.getPackageName();
                    // A cached version of zero or less counts as unknown and is filled once from
                    // the host.
                    if (MiAppInfo.sServiceVerCode <= 0) {
                        MiAppInfo.sServiceVerCode = SdkEnvironment.getHostVersionCode(context);
                    }
                    // Above 6010100 the flag is sent either way. For example, at 7000600 with
                    // antiEnabled false, the service gets disableAnti(pkg, true), the local
                    // heartbeat reporter turns off, and disableHeartBeatReport(pkg, true) is sent.
                    // A version of exactly 6010100 falls through to the branches below.
                    if (MiAppInfo.sServiceVerCode > 6010100) {
                        sdk.disableAnti(pkgName, !MiAntiConstants.antiEnabled);
                        // The heartbeat switch is only sent to services from version 7000500 on
                        if (MiAppInfo.sServiceVerCode >= 7000500) {
                            if (!MiAntiConstants.antiEnabled) {
                                HeartBeatTimeReporter.enabled = false;
                            }
                            sdk.disableHeartBeatReport(pkgName, !MiAntiConstants.antiEnabled);
                        }
                    } else if (MiAntiConstants.antiEnabled) {
                        sdk.disableAnti(pkgName, false);
                        if (MiAppInfo.sServiceVerCode >= 7000500) {
                            sdk.disableHeartBeatReport(pkgName, false);
                        }
                    } else {
                        HeartBeatTimeReporter.enabled = false;
                    }
                } catch (RemoteException e) {
                    Logger.e(StringDecoder.decode(new byte[]{},70));
                }
            }
        }
    }

    private void showTimeoutDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            // Touch is turned off before any check, so it stays off even when no dialog can be
            // shown.
            MiCommplatform.getInstance().setTouch(false);
            // A new dialog is built when none exists or the current activity is not the stored
            // dialog's owner; otherwise the existing one is shown again only if hidden.
            if (this.dialog == null || this.dialog.getOwnerActivity() != MiAntiSDK.getCurrentActivity()) {
                Logger.e(StringDecoder2.decode(new byte[]{},166));
                if (MiAntiSDK.getCurrentActivity() != null) {
                    Activity activity = MiAntiSDK.getCurrentActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, StringDecoder.decode(new byte[]{},151)), null);
                    Button cancel = (Button) view.findViewById(ResourceUtils.getId(activity, StringDecoder.decode(new byte[]{},138)));
                    Button exit = (Button) view.findViewById(ResourceUtils.getId(activity, StringDecoder.decode(new byte[]{},40)));
                    Button help = (Button) view.findViewById(ResourceUtils.getId(activity, StringDecoder.decode(new byte[]{},95)));
                    this.dialog = builder.create();
                    this.dialog.setOwnerActivity(activity);
                    // show runs before setContentView because AlertDialog installs its own content
                    // when first shown, which would replace a view set earlier.
                    this.dialog.show();
                    this.dialog.getWindow().setContentView(view);
                    this.dialog.getWindow().setGravity(Gravity.CENTER);
                    // Neither the back key nor an outside touch closes it, so only the button
                    // listeners act on it.
                    this.dialog.setCancelable(false);
                    this.dialog.setCanceledOnTouchOutside(false);
                    cancel.setOnClickListener(new TimeoutCancelClickListener(this, this.dialog));
                    exit.setOnClickListener(new TimeoutExitClickListener(this, this.dialog));
                    help.setOnClickListener(new HelpLinkClickListener(this, activity));
                    return;
                }
                return;
            }
            if (!this.dialog.isShowing()) {
                this.dialog.show();
            }
        }
    }

    @Override
    public void connected(IGameCenterSDK sdk) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sdk}, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class}, Void.TYPE);
        if (!result.isSupported) {
            applyAntiConfig(sdk);
        }
    }

    @Override
    public void onTimeout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            showTimeoutDialog();
        }
    }

    @Override
    public void onTimeoutCanceled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            dismissDialog();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. The connect-failed dialog is
     * never stored, so it is not closed here.
     */
    public void dismissDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE);
        if (!result.isSupported && this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onConnectFailed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            showConnectFailedDialog();
        }
    }

    public void showConnectFailedDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE);
        // Nothing is shown without a current activity; otherwise a new dialog is built that is not
        // kept in the field.
        if (!result.isSupported && MiAntiSDK.getCurrentActivity() != null) {
            Activity activity = MiAntiSDK.getCurrentActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, StringDecoder2.decode(new byte[]{},126)), null);
            Button help = (Button) view.findViewById(ResourceUtils.getId(activity, StringDecoder2.decode(new byte[]{},246)));
            Button service = (Button) view.findViewById(ResourceUtils.getId(activity, StringDecoder.decode(new byte[]{},163)));
            AlertDialog alert = builder.create();
            // Shown before its view is set, for the same reason as the timeout dialog, and
            // non-cancelable so it stays until a button listener acts.
            alert.show();
            alert.getWindow().setContentView(view);
            alert.getWindow().setGravity(Gravity.CENTER);
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            help.setOnClickListener(new ConnectFailedClickListener(this, activity, alert));
            service.setOnClickListener(new ServiceLinkClickListener(this, activity));
        }
    }
}
