/*
 * Keeps one float ball on the Activity at the front: attach builds a new MiFloatView for that
 * Activity's content view, and detach takes the ball and menu off again. Calls from the SDK (login
 * result, showFloat, hideFloat, point changes) set flags here and post work to a main-looper
 * handler. The posted Runnables and tasks read and change the manager's state through its static
 * package-private accessors. The handler's own messages drive hiding at the edge and re-placing an
 * open menu, and the sensor listener reports a shake to the controller while the ball is hidden.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ex.ttccy.mi.R;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/**
 * The game-center float ball of a signed-in player: it lives in the content view of the Activity at the front, its
 * tasks run on the main thread, and its menu opens beside it. Hiding it from the menu asks whether a shake brings it
 * back.
 */
public class MiFloatManager {
    private static final String TAG = "MiFloatManager";
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    /**
     * Shake threshold of 2.5 g, about 24.5 m/s². The listener compares squared magnitudes, so no
     * square root is taken: a phone at rest reads about 9.8, which squares to 96, well under 601.
     */
    private static final float SHAKE = 2.5f * SensorManager.GRAVITY_EARTH;
    /**
     * Static, so every accessor and task sees the ball from the latest attach; attach first
     * removes the previous ball from its parent.
     */
    public static MiFloatView mFloatView;
    /** The usable screen: left holds its width and top its height (FloatLayoutHandler fills it). */
    public final MarginRect marginRect = new MarginRect();
    /**
     * Every post and message runs on the main thread, where views may be changed, and messages go
     * to handleMessage.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private final FloatEventListener controller = new MiFloatEventHandler(this);
    /**
     * Passed to both buttons of the hide dialog: it clears floatShown and posts the task that
     * removes the ball.
     */
    private final DismissCallback dismissCallback = () -> {
        floatShown = false;
        handler.post(new HideFloatViewTask(this));
    };
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Reports a restore only while the ball is hidden, so shaking with the ball on screen
            // does nothing.
            if (x * x + y * y + z * z > SHAKE * SHAKE && !floatShown) {
                controller.onFloatRestore();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private Context context;
    /**
     * Null while no Activity is attached; detach, onLoginFailed, showFloat and shouldShowFloat all
     * test it.
     */
    private ViewGroup container;
    private FloatLayoutCallback layoutCallback;
    private SensorManager sensorManager;
    private View menuView;
    private View overlayView;
    private View floatLayout;
    /**
     * Starts true, so the ball is wanted until hideFloat or the hide dialog turns it off.
     */
    private boolean floatShown = true;
    private boolean menuShown;
    private boolean pointShown;
    private boolean loggedIn;
    private boolean showing;
    /**
     * Set when showFloat arrives while nothing is attached; cleared by attach and by refresh.
     */
    private boolean pendingRefresh;

    public interface DismissCallback {
        void onDismiss();
    }

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Called again by every attach with the new Activity, so the layout handler and overlay belong
     * to the current context. The overlay's alpha of 96 out of 255 dims the screen by about 38%,
     * and tapping it closes the menu.
     */
    public void init(Context context) {
        this.context = context;
        layoutCallback = new FloatLayoutHandler(this, context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        overlayView = new View(context);
        overlayView.setBackgroundColor(Color.argb(96, 0, 0, 0));
        overlayView.setOnClickListener(v -> hideMenu());
    }

    /** Shows the ball if it should be shown and may be. */
    public void reload() {
        controller.onPermissionCheck();
    }

    /** Puts the ball on the Activity that came to the front. */
    public void attach(Activity activity) {
        // init has to run first: the new MiFloatView takes layoutCallback in its constructor, and
        // updateLayout reads context.
        init(activity);
        container = activity.findViewById(android.R.id.content);
        ViewUtils.removeFromParent(mFloatView);
        mFloatView = new MiFloatView(activity, controller, layoutCallback);
        // Cleared because the reload below already shows the ball if it should be shown.
        pendingRefresh = false;
        updateLayout(this);
        reload();
    }

    /** Takes the ball and its menu off the Activity that left the front. */
    public void detach() {
        if (container == null) {
            return;
        }
        // Drops every pending post and message, so no queued task reaches the container after it
        // is cleared. The two removals then run directly rather than through the handler, so they
        // finish before container is set to null.
        handler.removeCallbacksAndMessages(null);
        new HideMenuRunnable(this, false).run();
        new HideFloatViewTask(this).run();
        container = null;
    }

    public void destroy() {
        // Also stops the shake listener and clears the static ball, so a later attach starts with
        // a new view; pointShown goes back to false.
        detach();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        mFloatView = null;
        pointShown = false;
    }

    public void onLoginSucceeded() {
        loggedIn = true;
        // Posted so the reload runs on the main thread even when the login result arrives on
        // another thread.
        handler.post(this::reload);
    }

    public void onLoginFailed() {
        loggedIn = false;
        // Without a container there is nothing on screen to hide; loggedIn false still keeps
        // shouldShowFloat false for the next attach.
        if (container != null) {
            hideMenu();
            handler.post(new HideFloatViewTask(this));
        }
    }

    public void showPoint() {
        pointShown = true;
        handler.post(() -> refreshFloatState(this));
    }

    public void hidePoint() {
        pointShown = false;
        handler.post(() -> refreshFloatState(this));
    }

    public void showFloat() {
        floatShown = true;
        if (container == null) {
            // The request waits in pendingRefresh until an Activity is attached.
            pendingRefresh = true;
        } else {
            handler.post(this::reload);
        }
    }

    public void hideFloat() {
        floatShown = false;
        handler.post(new HideFloatViewTask(this));
    }

    public void hideMenu() {
        handler.post(new HideMenuRunnable(this, true));
    }

    /**
     * Returns true for every message, marking it handled; with no ball there is nothing to act on.
     * Codes not listed, such as those ShowMenuRunnable sends, take the default branch.
     */
    private boolean handleMessage(Message message) {
        if (mFloatView == null) {
            return true;
        }
        switch (message.what) {
            case 1003: // left alone
            case 1010: // re-laid out while hidden at its edge
                mFloatView.hideToEdge();
                break;
            case 1009: // re-laid out with the menu open
                // hideMenu and showMenu each post a Runnable, so the close runs before the reopen
                // and the menu is placed again for the new layout. The reopened menu is the view
                // that showMenu captured before the close clears the field.
                hideMenu();
                showMenu(this);
                break;
            case 1011: // tapped while hidden at its edge
                controller.onHiddenEdgeTap();
                break;
            default:
                break;
        }
        return true;
    }

    private View createMenu() {
        LinearLayout menu = new LinearLayout(context);
        menu.setBackgroundColor(Color.WHITE);
        Button hide = new Button(context);
        hide.setText(R.string.mifloat_hide);
        hide.setOnClickListener(v -> {
            // The menu is closed before the dialog asks how the ball should come back.
            hideMenu();
            showHideDialog();
        });
        menu.addView(hide);
        return menu;
    }

    /** Hiding the ball: a shake brings it back, or it stays away. */
    private void showHideDialog() {
        Dialog dialog = new Dialog(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        Button enable = new Button(context);
        enable.setText(R.string.mifloat_shake_restore);
        // Each button's listener gets the dialog and dismissCallback.
        enable.setOnClickListener(new EnableFloatClickListener(this, dialog, dismissCallback));
        buttons.addView(enable);
        Button close = new Button(context);
        close.setText(R.string.mifloat_close);
        close.setOnClickListener(new CloseFloatClickListener(this, dialog, dismissCallback));
        buttons.addView(close);
        dialog.setContentView(buttons);
        dialog.show();
    }

    static ViewGroup getContainer(MiFloatManager manager) {
        return manager.container;
    }

    static Context getContext(MiFloatManager manager) {
        return manager.context;
    }

    static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    static SensorEventListener getSensorListener(MiFloatManager manager) {
        return manager.sensorListener;
    }

    static View getMenuView(MiFloatManager manager) {
        return manager.menuView;
    }

    static void setMenuView(MiFloatManager manager, View menuView) {
        manager.menuView = menuView;
    }

    static View getOverlayView(MiFloatManager manager) {
        return manager.overlayView;
    }

    static View getFloatLayout(MiFloatManager manager) {
        return manager.floatLayout;
    }

    static void setFloatLayout(MiFloatManager manager, View floatLayout) {
        manager.floatLayout = floatLayout;
    }

    /**
     * Ignores its argument, because the ball is held in the static mFloatView.
     */
    static MiFloatView getFloatView(MiFloatManager manager) {
        return mFloatView;
    }

    static DismissCallback getDismissCallback(MiFloatManager manager) {
        return manager.dismissCallback;
    }

    static void setMenuShowing(MiFloatManager manager, boolean showing) {
        manager.menuShown = showing;
    }

    static void setShowing(MiFloatManager manager, boolean showing) {
        manager.showing = showing;
    }

    /**
     * True only when a ball exists and currently sits in a parent view.
     */
    static boolean isFloatViewAdded(MiFloatManager manager) {
        return mFloatView != null && mFloatView.getParent() != null;
    }

    static boolean isPendingRefresh(MiFloatManager manager) {
        return manager.pendingRefresh;
    }

    static boolean isFloatEnabled(MiFloatManager manager) {
        return manager.floatShown;
    }

    static boolean shouldShowFloat(MiFloatManager manager) {
        // All three must hold: the ball is wanted, the player is signed in, and an Activity is
        // attached.
        return manager.floatShown && manager.loggedIn && manager.container != null;
    }

    static void updateContext(MiFloatManager manager, Context context) {
        manager.context = context;
    }

    /** Measures the usable screen again. */
    static void updateLayout(MiFloatManager manager) {
        manager.layoutCallback.onOrientationChanged(manager.context.getResources().getConfiguration().orientation);
        // A keyboard height of 0 starts the measurement from the whole screen.
        manager.layoutCallback.onSizeChanged(0);
    }

    static void refresh(MiFloatManager manager) {
        // Cleared before the post, so the waiting request counts as handled.
        manager.pendingRefresh = false;
        manager.handler.post(new ReloadFloatRunnable(manager));
    }

    /**
     * Only the red point changes; the ball's place and status stay as they are.
     */
    static void refreshFloatState(MiFloatManager manager) {
        if (mFloatView != null) {
            mFloatView.showPoint(manager.pointShown);
        }
    }

    static void restoreFloat(MiFloatManager manager) {
        manager.floatShown = true;
        showFloatView(manager);
    }

    /** Ends a toggle animation still running, so that the ball is usable again. */
    static void resetState(MiFloatManager manager) {
        if (mFloatView != null) {
            mFloatView.stopAnimation();
        }
    }

    static void showMenu(MiFloatManager manager) {
        if (manager.menuView == null) {
            // The menu is built once and reused until HideMenuRunnable clears menuView.
            manager.menuView = manager.createMenu();
        }
        manager.handler.post(new ShowMenuRunnable(manager, mFloatView, manager.menuView));
    }

    static void showFloatView(MiFloatManager manager) {
        // The saved position is read now, when the task is posted, not when it runs.
        manager.handler.post(new ShowFloatViewTask(manager, MiFloatPreferences.getPosition(manager.context)));
    }

    static void requestFloatPermission(MiFloatManager manager) {
        manager.handler.post(new ShowToastRunnable(manager));
    }
}
