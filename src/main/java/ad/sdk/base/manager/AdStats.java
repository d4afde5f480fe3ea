package ad.sdk.base.manager;

import ads.manager.AdSlot;

/** Ad statistics: a closed ad is reported to the event tracking. */
public final class AdStats {
    private static final AdStats INSTANCE = new AdStats();

    public static AdStats getInstance() {
        return INSTANCE;
    }

    public void reportClose(int slotId) {
        AdSlot.track(AdStats.class.getSimpleName(), AdSlot.TrackEvent.CLOSE, String.valueOf(slotId));
    }
}
