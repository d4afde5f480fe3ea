package app.ad.manager.slot;

import app.core.ads.manager.ContainerHost;

/** The ad host under the name the interstitial ad uses. */
public interface AdContext extends ContainerHost {
}
