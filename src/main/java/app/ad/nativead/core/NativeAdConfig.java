package app.ad.nativead.core;

import ads.manager.AnalyticsManager;

/** One native ad placement, as the native ad bridge opens it. */
public interface NativeAdConfig extends AnalyticsManager {
}
