package app.ad.slot.manager;

import app.core.ads.manager.ContainerHost;

/** The ad host under the name the template ad uses. */
public interface AdInfo extends ContainerHost {
}
