package app.data.promo.util.slot;

import app.data.promo.util.slot.controller.SlotController;

/** The ad-slot controller a plug-in hands in, if any. */
public final class SlotHolder {
    public static SlotController slot;

    private SlotHolder() {
    }
}
