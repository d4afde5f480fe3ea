/*
 * Reacts to layout callbacks for the float window by recomputing bounds stored in the manager's
 * marginRect, and resynchronises the float view after configuration changes. Orientation changes
 * set marginRect.top to the usable screen bottom, and size changes set marginRect.left to the
 * container width. Configuration changes rebind the manager's context, reset the attached float
 * view, adjust queued handler messages and relayout. Every method writes into state owned by the
 * shared MiFloatManager, and onSizeChanged falls back to screen width when there is no container.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class FloatLayoutHandler implements FloatLayoutCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    /**
     * Fixed at construction, so every callback measures the screen through this same context and
     * hands it to the manager on configuration change.
     */
    public final Context context;

    public FloatLayoutHandler(MiFloatManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 4));
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[0], 165) + orientation);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 62) + screenWidth + StringDecoder2.timer(new byte[0], 219) + screenHeight);
        int bottomGap = ScreenUtils.getNavigationBarHeight(context);
        // A visible navigation bar is subtracted from the bottom limit: screenHeight 2400 with a
        // 130 bar gives top 2270, while a hidden bar gives top 2400.
        if (!ScreenUtils.isNavigationBarHidden(context)) {
            manager.marginRect.top = screenHeight - bottomGap;
        } else {
            manager.marginRect.top = screenHeight;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 93) + manager.marginRect);

        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 131));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1260, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // The manager is rebound to this handler's context before any view work, so the relayout
        // below runs with it.
        MiFloatManager.updateContext(manager, context);
        // The view reset runs only while the float view is attached, but a pending refresh is
        // still handled further down.
        if (MiFloatManager.isFloatViewAdded(manager)) {
            // Pending messages with these codes are dropped and 1002 is queued before the view
            // state is reset, so the removed messages are never delivered after the change.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // The expanded and collapsed checks read the state after this reset; at most one of
            // 1009 or 1010 is sent, and neither is sent if the view is in neither state.
            MiFloatManager.mFloatView.resetState();
            if (MiFloatManager.mFloatView.isExpanded()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isCollapsed()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1010);
            }
            MiFloatManager.updateLayout(manager);
        }
        // A refresh that was deferred earlier runs now, after the context update.
        if (MiFloatManager.isPendingRefresh(manager)) {
            MiFloatManager.refresh(manager);
        }
    }

    @Override
    public void onSizeChanged(int keyboardHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(keyboardHeight)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 106));
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 117) + keyboardHeight);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 20) + screenWidth + StringDecoder2.timer(new byte[0], 38) + screenHeight);
        // Cutout state and cached screen size are updated after the width and height above were
        // read, so the logged values come from before the update.
        ScreenUtils.updateCutoutState(context);
        ScreenUtils.updateScreenSize(context);
        if (MiFloatManager.getContainer(manager) != null) {
            Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 162) + MiFloatManager.getContainer(manager).getMeasuredHeight());
            Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[0], 167) + MiFloatManager.getContainer(manager).getMeasuredWidth());
        }
        // keyboardHeight is only logged and never used here. A positive measured container width
        // wins; an unmeasured or missing container falls back to the screen width, e.g. measured 0
        // and screen 1080 give left 1080.
        int measuredWidth = MiFloatManager.getContainer(manager) != null ? MiFloatManager.getContainer(manager).getMeasuredWidth() : 0;
        manager.marginRect.left = measuredWidth > 0 ? measuredWidth : screenWidth;
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 93) + manager.marginRect);

        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[0], 78));
    }
}
