package ad.sdk.common.util.view;

import android.view.View;

import app.ad.promo.util.view.ViewUtils;

/** The view helpers under the name the splash ad uses. */
public final class ContainerUtils {
    private ContainerUtils() {
    }

    public static void detachLayout(View view) {
        ViewUtils.removeFromParent(view);
    }
}
