/*
 * Draws the float ball as an orange circle with a small red point in its top-end corner, and
 * places it through left and top margins kept in floatX and floatY. In onTouchEvent, a move past
 * the touch slop drags the ball, release snaps it to the nearer edge, and a touch without a drag
 * becomes a click for FloatClickListener. Edge hiding, showing from an edge and the menu toggle
 * are view animations that end at the position already set. Listener classes use the static
 * accessors, and results go to the controller while configuration changes go to the layout
 * callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

/**
 * The float ball: a round icon with a red point for news. It is dragged to either edge, hides half into that edge
 * when left alone, comes back when tapped there, and plays a short toggle animation as its menu opens or closes.
 */
public class MiFloatView extends FrameLayout {
    public enum STATUS { NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO }

    /** The log tag (a View cannot also have a static getTag()). */
    public static final String TAG = "MiFloatView";
    private static final int SIZE_DP = 48;
    private static final int ANIMATION_MS = 300;
    public STATUS status = STATUS.NORMAL;
    private final FloatEventListener controller;
    private final FloatLayoutCallback layoutCallback;
    private final ImageView icon;
    private final View point;
    private final int size;
    /**
     * Minimum finger travel, in pixels, before a touch counts as a drag.
     */
    private final int touchSlop;
    private AndroidBug54971Workaround.KeyboardListener workaroundListener;
    private MiFloatManager.DismissCallback dismissCallback;
    /**
     * Stays set after ACTION_UP until the next ACTION_DOWN, so isDragging still tells, after the
     * gesture, whether it was a drag.
     */
    private boolean dragging;
    private boolean touching;
    private boolean animating;
    private boolean menuOpen;
    /**
     * True while half of the ball is hidden in an edge; hideToEdge does nothing while it is set.
     */
    private boolean collapsed;
    private int floatX;
    private int floatY;
    private float downX;
    private float downY;
    private int downFloatX;
    private int downFloatY;

    public MiFloatView(Context context, FloatEventListener controller, FloatLayoutCallback layoutCallback) {
        super(context);
        this.controller = controller;
        this.layoutCallback = layoutCallback;
        // 48 dp in pixels: at a density of 2.75, the ball is 132 px wide and high and the red
        // point is 33 px.
        size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        icon = new ImageView(context);
        icon.setBackground(circle(Color.rgb(255, 103, 0)));
        addView(icon, new LayoutParams(size, size));
        point = new View(context);
        point.setBackground(circle(Color.RED));
        point.setVisibility(GONE);
        addView(point, new LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        setOnClickListener(new FloatClickListener(this));
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public static FloatEventListener getController(MiFloatView view) {
        return view.controller;
    }

    public static boolean isDragging(MiFloatView view) {
        return view.dragging;
    }

    public static AndroidBug54971Workaround.KeyboardListener getWorkaroundListener(MiFloatView view) {
        return view.workaroundListener;
    }

    public static ImageView getIcon(MiFloatView view) {
        return view.icon;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
        view.animating = animating;
    }

    public void setDismissCallback(MiFloatManager.DismissCallback callback) {
        dismissCallback = callback;
    }

    void showPoint(boolean shown) {
        point.setVisibility(shown ? VISIBLE : GONE);
    }

    public void setPosition(int x, int y) {
        floatX = x;
        floatY = y;
        // A new LayoutParams each time moves the ball through its margins, while width and height
        // stay the ball's size.
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = x;
        params.topMargin = y;
        setLayoutParams(params);
    }

    public int getFloatX() {
        return floatX;
    }

    public int getFloatY() {
        return floatY;
    }

    public int getFloatWidth() {
        return size;
    }

    public int getFloatHeight() {
        return size;
    }

    private int parentWidth() {
        View parent = (View) getParent();
        // Falls back to the screen width when there is no parent yet or the parent has not been
        // laid out (width 0).
        return parent != null && parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    public boolean isRightSide() {
        // Compares the ball's centre with the middle of the parent. With width 1080 and size 132,
        // x 400 gives a centre of 466, which is left, and x 480 gives 546, which is right.
        return floatX + size / 2 > parentWidth() / 2;
    }

    public boolean isExpanded() {
        return menuOpen;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** Back to a whole, usable ball; a ball hidden at its edge keeps that in mind for a re-layout. */
    public void resetState() {
        // Resets only the animation, status and enabled state; collapsed is left as it is.
        stopAnimation();
        status = STATUS.NORMAL;
        setEnabled(true);
        setClickable(true);
    }

    public void stopAnimation() {
        clearAnimation();
    }

    /** Slides half of the ball into the edge it is on. */
    void hideToEdge() {
        // A ball that is being touched, already hidden or beside its open menu stays where it is.
        if (collapsed || touching || menuOpen) {
            return;
        }
        collapsed = true;
        boolean right = isRightSide();
        // The ball is set at its final half-hidden place first, and the slide then starts half a
        // ball back. With W as parentWidth(), it moves from W - size to W - size/2 on the right,
        // and from 0 to -size/2 on the left.
        setPosition(right ? parentWidth() - size / 2 : -size / 2, floatY);
        slide(right ? -size / 2 : size / 2, right ? new RightHideAnimationListener(this) : new LeftHideAnimationListener(this));
    }

    public void showFromLeft() {
        collapsed = false;
        // The reverse of hideToEdge: the ball is placed flush at x 0 and slides in from -size/2.
        setPosition(0, floatY);
        slide(-size / 2, new ShowAnimationListener(this));
    }

    public void showFromRight() {
        collapsed = false;
        // Placed flush at parentWidth() - size, it slides in from half a ball further right.
        setPosition(parentWidth() - size, floatY);
        slide(size / 2, new ShowAnimationListener(this));
    }

    private void slide(int fromX, Animation.AnimationListener listener) {
        // The offset is relative to the position already set and ends at 0, so when the animation
        // ends the view is where its layout already put it.
        Animation animation = new TranslateAnimation(fromX, 0, 0, 0);
        animation.setDuration(ANIMATION_MS);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    public void onMenuOpen() {
        // Repeated calls do nothing, so only a real change plays the toggle.
        if (!menuOpen) {
            menuOpen = true;
            toggle();
        }
    }

    public void onMenuClose() {
        if (menuOpen) {
            menuOpen = false;
            toggle();
        }
    }

    private void toggle() {
        // Grows from 80% to full size around the ball's centre, the same for opening and closing.
        Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, size / 2f, size / 2f);
        animation.setDuration(ANIMATION_MS);
        animation.setAnimationListener(new ToggleAnimationListener(this));
        startAnimation(animation);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the layout handler measure again after a rotation or another configuration change.
        layoutCallback.onConfigurationChanged(newConfig);
    }

    /** A drag moves the ball and lets it slide to the nearer edge; a touch that does not move is a click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragging = false;
                downX = event.getRawX();
                downY = event.getRawY();
                downFloatX = floatX;
                downFloatY = floatY;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // With a slop of 24, a move of dx 15 and dy 20 is 25 away and starts a drag. While
                // animating is set, no drag can start. A drag also clears collapsed and status, so
                // a half-hidden ball becomes a normal one.
                if (!dragging && !animating && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    collapsed = false;
                    status = STATUS.NORMAL;
                }
                if (dragging) {
                    // Raw screen coordinates are used, so moving the view under the finger does
                    // not shift the offsets.
                    setPosition(downFloatX + dx, downFloatY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (dragging) {
                    int dropX = floatX;
                    // Snaps to whichever edge the centre is nearer, keeping y at 0 or more.
                    setPosition(isRightSide() ? parentWidth() - size : 0, Math.max(0, floatY));
                    // A ball dropped at x 300 on the left is set at 0 and slides from +300 to 0,
                    // so it seems to travel from where it was let go.
                    slide(dropX - floatX, new NormalAnimationListener(this));
                    controller.onPositionChanged(floatX, floatY);
                    controller.scheduleAutoHide();
                } else if (isEnabled()) {
                    // A touch that never passed the slop is a click, sent only while the view is
                    // enabled.
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }
}
