package app.core.ads.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/** The listeners of an ad's native data: its video's events, and the registration of its views. */
public interface AdListeners {
    interface MediaListener {
        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdStartPlay();

        void onVideoAdComplete();

        void onVideoError(int code, String message);

        void onVideoLoad();
    }

    interface AdRegisterListener {
        void registerAd(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    interface AdViewRegisterListener {
        void registerAd(ViewFactory view, List<View> clickViews, FrameLayout.LayoutParams params);
    }
}
