package app.data.promo.util.slot.controller;

import android.content.Context;

import app.data.promo.util.slot.callback.SlotCallback;

/** An ad-slot controller handed in by a plug-in: set up with a keyword, loaded with a retry limit, told the status. */
public interface SlotController {
    void setUp(Context context, String keyword);

    void load(int retryLimit, SlotCallback callback);

    void notifyStatus(boolean status, String message);
}
