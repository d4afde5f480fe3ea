package app.core.ads.manager;

import android.app.Activity;

/** An ad network plugin: the calls the app makes to load, open, check and close its ads. */
public abstract class AdPlugin {
    public abstract boolean init(Activity activity);

    public abstract void clearTimeOutAd(AnalyticsManager ad);

    public abstract void loadAD(AnalyticsManager ad);

    public abstract void openAD(AnalyticsManager ad, ContainerHost container);

    public abstract void checkAD(AnalyticsManager ad);

    public abstract void closeAD(AnalyticsManager ad);

    public abstract void loadAdSource(AdSourceParams source);

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract String getName();
}
