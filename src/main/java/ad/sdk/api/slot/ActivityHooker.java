package ad.sdk.api.slot;

import android.widget.FrameLayout;

import app.core.ads.manager.ContainerHost;

/** The ad host under the name the banner ad uses. */
public interface ActivityHooker extends ContainerHost {
    default void attachView(FrameLayout container, String type) {
        addView(container, type);
    }
}
