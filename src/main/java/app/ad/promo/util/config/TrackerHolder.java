package app.ad.promo.util.config;

import app.ad.listener.TrackerListener;

/** The tracker that an ad service registers for the plugins' events; null until one does. */
public final class TrackerHolder {
    public static TrackerListener tracker;

    private TrackerHolder() {
    }
}
