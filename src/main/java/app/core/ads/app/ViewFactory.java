package app.core.ads.app;

import android.view.View;

/** Gives the view an ad is drawn in. */
public interface ViewFactory {
    View view();
}
