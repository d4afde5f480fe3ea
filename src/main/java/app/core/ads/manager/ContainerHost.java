package app.core.ads.manager;

import android.app.Activity;
import android.view.View;

/** Where an ad shows: the Activity in front, and the screen's container for each ad type. */
public interface ContainerHost {
    Activity getActivity();

    void addView(View view, String type);
}
