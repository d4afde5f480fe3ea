package ad.sdk.base.manager;

import android.widget.FrameLayout;

import app.core.ads.manager.ContainerHost;

/** The ad host under the name the splash ad uses. */
public interface ActivityHolder extends ContainerHost {
    default void attachContainer(FrameLayout container, String type) {
        addView(container, type);
    }
}
