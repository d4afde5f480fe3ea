package ads.manager;

import app.core.ads.manager.ContainerHost;

/** The ad host under the name the native ads use. */
public interface AdContainer extends ContainerHost {
}
