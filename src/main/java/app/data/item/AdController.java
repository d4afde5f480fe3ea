/*
 * Lazily created singleton that forwards ad setup, loading and status reports to the
 * SlotController in SlotHolder.slot. When no controller is present, initAd logs an error instead
 * of loading. initAd configures the controller with the caller's context and keyword before it
 * starts a load.
 */
package app.data.item;

import android.content.Context;

import app.ad.promo.util.net.Logger2;
import app.data.promo.util.slot.SlotHolder;
import app.data.promo.util.slot.callback.SlotCallback;
import app.data.promo.util.slot.controller.SlotController;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class AdController {
    public static AdController instance;
    public int retryLimit;
    public String sessionId;

    public AdController() {
        // decoded value is not used
        StringDecoder2.packageTag(new byte[]{}, 176);
        // Passed as the first argument to load in initAd; it stays 100 unless a caller writes the
        // public field first.
        retryLimit = 100;
        sessionId = null;
    }

    public static AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void initAd(Context context, String keyword) {
        SlotController slotController = SlotHolder.slot;
        if (slotController != null) {
            slotController.setUp(context, keyword);
            // Reads SlotHolder.slot again rather than using the local copy, so the load goes to
            // whatever controller the field holds at this moment.
            SlotHolder.slot.load(retryLimit, new SlotCallback() {
            });
        } else {
            Logger2.error(StringDecoder.packageTag(new byte[]{}, 194), StringDecoder2.packageTag(new byte[]{}, 221));
        }
    }

    public void setCallback(Callback2 callback) {
    }

    /**
     * Status reports are dropped without any log when no controller is set.
     */
    public void notifyStatus(boolean status, String message) {
        SlotController slotController = SlotHolder.slot;
        if (slotController != null) {
            slotController.notifyStatus(status, message);
        }
    }

    public interface Callback2 {
    }
}
