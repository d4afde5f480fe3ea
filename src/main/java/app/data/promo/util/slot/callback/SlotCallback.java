package app.data.promo.util.slot.callback;

/** The callback of an ad-slot controller's load. */
public interface SlotCallback {
}
