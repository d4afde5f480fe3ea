/*
 * Builds the float menu overlay inside the manager's container. It inflates the layout once and
 * reuses it, detaches it from any old parent, then adds a full-size backdrop view followed by the
 * layout. Each listener gets this runnable, the option listeners also get the backdrop, and the
 * second one also gets the checkbox, so they all work on the same overlay. It ends by starting the
 * frame animation and clearing two queued handler messages.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * description:初始化浮层
 */
public class InitFloatViewRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    

    public final MiFloatManager manager;

    public InitFloatViewRunnable(MiFloatManager pFloatManager) {
        manager = pFloatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflation happens only on the first run; later runs reuse the layout stored back on the
        // manager.
        if (MiFloatManager.getFloatLayout(manager)==null){
            int resId = ResourceUtils.getLayoutId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 106));
            MiFloatManager.setFloatLayout(manager, LayoutInflater.from(MiFloatManager.getContext(manager))
                    .inflate(resId, null));//通过加载的方式映射布局

        }
        // Needed before addView below, because Android throws IllegalStateException when a view
        // that still has a parent is added to another ViewGroup.
        ViewUtils.removeFromParent(MiFloatManager.getFloatLayout(manager));

        // 添加浮层
        final View view = new View(MiFloatManager.getContext(manager));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundResource(ResourceUtils
                .getBackgroundId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 75)));
        view.setOnTouchListener(new OverlayTouchListener(this));
        // The backdrop is added before the layout, so it is drawn beneath it and receives the
        // touches the layout does not cover.
        MiFloatManager.getContainer(manager).addView(view);
        MiFloatManager.getContainer(manager).addView(MiFloatManager.getFloatLayout(manager));
        int checkBoxId = ResourceUtils
                .getViewId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 72));
        final CheckBox checkBox = MiFloatManager.getFloatLayout(manager).findViewById(checkBoxId);
        // Reset on each run because the reused layout keeps the checkbox state from its previous
        // showing.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new CheckBoxClickListener(this));
        int firstOptionId = ResourceUtils
                .getViewId(MiFloatManager.getContext(manager), StringDecoder2.decode(new byte[]{}, 125));
        MiFloatManager.getFloatLayout(manager).findViewById(firstOptionId)
                .setOnClickListener(new OptionClickListener(this, view));
        int secondOptionId = ResourceUtils
                .getViewId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 92));
        MiFloatManager.getFloatLayout(manager).findViewById(secondOptionId)
                .setOnClickListener(new CheckedOptionClickListener(this, view, checkBox));
        // 启动图片的帧动画
        ImageView animatedImage = MiFloatManager.getFloatLayout(manager).findViewById(
                ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 128)));
        int imageResId = ResourceUtils
                .getDrawableId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 243));
        // The cast assumes the drawable resource is an AnimationDrawable; any other type throws
        // ClassCastException here.
        animatedImage.setImageResource(imageResId);
        ((AnimationDrawable) animatedImage.getDrawable()).start();
        // Drops messages 1000 and 1012 already queued on the manager's handler, so they are not
        // delivered after the overlay is built.
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }
}
