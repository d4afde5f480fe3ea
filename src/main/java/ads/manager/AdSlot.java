/*
 * Each slot takes the next id from a static counter and registers itself in the default
 * AdManager's slot array when built, so it can be found by id until release removes it. Its
 * position, type and unit id come from the params map through param, and the many alias getters
 * return those same three values. Load and show callbacks only set flags, while a click posts an
 * event at once. Both the close path and the error path switch state to STATE_CLOSED, so whichever
 * runs first posts the one result ItemRecord on the EventBus and later calls post nothing.
 */
package ads.manager;

import android.graphics.Bitmap;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import app.ad.core.sdk.config.Dispatcher;
import app.ad.nativead.core.NativeAdConfig;
import app.ad.promo.view.AdWrapper;
import app.data.item.ItemRecord;

/**
 * One request of the game for an ad: its position, type and ad unit (from its params), its state, and the
 * events it sends back to the script as {@link ItemRecord}s (size 0 a click, size 3 the result).
 */
public class AdSlot implements app.core.net.ads.AdRequest, app.core.ads.manager.AnalyticsManager, NativeAdConfig {
    /**
     * Passed as the mode of every ItemRecord that post sends.
     */
    public static final int MODE_DEFAULT = 0;
    /** Wanted on screen: a load that answers now may show. */
    public static final int STATE_LOADING = 1;
    /**
     * Set by handleClose or reportError; from then on isLoaded is false and further closes or
     * errors post nothing until prepare resets the state.
     */
    public static final int STATE_CLOSED = 2;
    /** The params that hold the position name, the ad type and the ad unit id. */
    public static final String KEY = "key", TYPE = "type", UNIT_ID = "unitId";
    private static int lastId;

    /**
     * The ordinal is the number reported, so FAIL is 0, SHOW 1, EXPOSE 2, CLICK 3 and CLOSE 4;
     * reordering the constants changes what is tracked.
     */
    public enum TrackEvent { FAIL, SHOW, EXPOSE, CLICK, CLOSE }

    public interface NativeListener extends app.core.ads.manager.AnalyticsManager.NativeCloseListener {
    }

    /**
     * Pre-increment, so the first slot gets id 1, the second id 2, and so on.
     */
    private final int id = ++lastId;
    /**
     * The caller's map is kept as given, so later changes to it change what the getters return.
     */
    private final HashMap<String, String> params;
    private int state = STATE_LOADING;
    private boolean loaded;
    /**
     * Decides the result in handleClose: 0 when the ad was seen, 1 otherwise.
     */
    private boolean shown;
    private NativeListener nativeListener;
    private AdWrapper wrapper;
    public String title;
    public List<String> imageUrls;
    private Bitmap bitmap;

    /**
     * The slot stays in the shared array after it closes; only release takes it out.
     */
    public AdSlot(HashMap<String, String> params) {
        this.params = params;
        AdManager.getDefault().slots.put(id, this);
    }

    /** Reports an ad event that has no slot to the event tracking. */
    public static void track(String tag, TrackEvent event, String unitId) {
        Dispatcher.getInstance().reportEvent(event.ordinal(), tag, unitId);
    }

    /**
     * A missing key or a null value gives "", so the getters never return null; params without
     * "unitId" make getPlacementId return "".
     */
    private String param(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public int getId() {
        return id;
    }

    public int getSlotId() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public String getKey() {
        return param(KEY);
    }

    public String getAdName() {
        return getKey();
    }

    public String getLabel() {
        return getKey();
    }

    public String getSuffix() {
        return getKey();
    }

    public String getType() {
        return param(TYPE);
    }

    public String getAdType() {
        return getType();
    }

    public String getSummary() {
        return getType();
    }

    /** The tag of the screen container the ad shows in. */
    public String getSource() {
        return getType();
    }

    public String getContainerId() {
        return getType();
    }

    public String getPlacementId() {
        return param(UNIT_ID);
    }

    public String getPlacement() {
        return getPlacementId();
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public int getState() {
        return state;
    }

    public boolean isLoaded() {
        // True only after a load callback and before a close or error.
        return loaded && state != STATE_CLOSED;
    }

    public void prepare() {
        // Resets only the state; loaded and shown keep their values, and a closed slot can post a
        // second result after this.
        state = STATE_LOADING;
    }

    public void markLoaded() {
        loaded = true;
    }

    public void onLoaded() {
        markLoaded();
    }

    public void onLoadComplete() {
        markLoaded();
    }

    public void handleShow() {
        shown = true;
    }

    public void markShown() {
        handleShow();
    }

    public void notifyShowStarted() {
        handleShow();
    }

    public void notifyShowCompleted() {
        handleShow();
    }

    public void onShown() {
        handleShow();
    }

    public void notifyRewarded() {
        handleShow();
    }

    public void handleClick() {
        // Size 0 with priority 0; state is untouched, so each click posts again, even after close.
        post(0, 0, "", "");
    }

    public void notifyClicked() {
        handleClick();
    }

    public void onClicked() {
        handleClick();
    }

    /** The ad went away: the script gets the result once, a success when the ad was seen. */
    public void handleClose() {
        // Guards against double reports: onClosed followed by recycle posts only once.
        if (state != STATE_CLOSED) {
            state = STATE_CLOSED;
            if (nativeListener != null) {
                // The native listener hears of the close before the result is posted.
                nativeListener.nativeClose();
            }
            post(3, shown ? 0 : 1, "", "");
        }
    }

    public void notifyClosed() {
        handleClose();
    }

    public void onClosed() {
        handleClose();
    }

    public void recycle() {
        handleClose();
    }

    /** Closed by the user after the reward countdown. */
    public void close() {
        // Setting shown first makes the result a success, so priority 0 is posted.
        notifyRewarded();
        handleClose();
    }

    public void release() {
        // Only unregisters the slot; it posts nothing and leaves the state as it is.
        AdManager.getDefault().slots.remove(id);
    }

    public void reportError(String event, String message, String code, String detail) {
        // Shares the closed guard with handleClose, so an error after a close is dropped, and a
        // close after an error is dropped too.
        if (state != STATE_CLOSED) {
            state = STATE_CLOSED;
            // Always a failure (priority 1) carrying the caller's code; message and detail are
            // joined with no separator, so "timeout" and "(3s)" give "timeout(3s)".
            post(3, 1, code, message + detail);
        }
    }

    public void reportFail(String event, String message, String code, String detail) {
        reportError(event, message, code, detail);
    }

    public void reportEvent(String event, String message, String code, String detail) {
        reportError(event, message, code, detail);
    }

    public void report(String event, String message, String code, String detail) {
        reportError(event, message, code, detail);
    }

    public void reportLoadError(String event, String message, String code, String detail) {
        reportError(event, message, code, detail);
    }

    private void post(int size, int priority, String code, String message) {
        // A null title is sent as ""; key, unit id and type come from the params through param.
        EventBus.getDefault().post(new ItemRecord(getKey(), 0, getPlacementId(), title == null ? "" : title, message,
                getType(), priority, size, MODE_DEFAULT, code, false));
    }

    public void setAdListener(NativeListener listener) {
        nativeListener = listener;
    }

    public void setWrapper(AdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public AdSlot getAnalytics() {
        return this;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getImageUrl() {
        // A null or empty list gives null; otherwise the first URL.
        return imageUrls == null || imageUrls.isEmpty() ? null : imageUrls.get(0);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
