package app.ad.manager.core;

import android.app.Activity;
import android.view.View;

/** The screen a native ad presenter draws in: it takes the ad's media view. */
public interface AdViewListener {
    Activity getActivity();

    void attachView(View mediaView, String desc);
}
