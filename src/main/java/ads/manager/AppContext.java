package ads.manager;

import app.core.ads.manager.ContainerHost;

/** The ad host under the name the native ad listeners use. */
public interface AppContext extends ContainerHost {
}
