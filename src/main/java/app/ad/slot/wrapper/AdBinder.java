package app.ad.slot.wrapper;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/** The listener an ad wrapper tells when its views are on screen. */
public final class AdBinder {
    private AdBinder() {
    }

    public interface Registrar {
        void registerAd(AdViewHolder holder, List<View> clickableViews, FrameLayout.LayoutParams imageParams);
    }
}
