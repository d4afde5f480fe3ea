package ads.manager;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import app.ad.promo.util.view.ViewUtils;
import app.core.ads.manager.AdHost;
import app.stats.report.SdkBootstrap;

/**
 * The game's ad slots by id, and the full-screen containers the ads show in over the Activity in front, one per
 * tag; it is also the host the ads are handed when the script opens them.
 */
public class AdManager implements AdHost {
    private static final AdManager DEFAULT = new AdManager();
    final SparseArray<AdSlot> slots = new SparseArray<>();
    private final HashMap<String, FrameLayout> containers = new HashMap<>();

    public static AdManager getDefault() {
        return DEFAULT;
    }

    public Application getApplication() {
        return SdkBootstrap.getInstance().getApplication();
    }

    @Override
    public Activity getActivity() {
        return SdkBootstrap.getInstance().getCurrentActivity();
    }

    @Override
    public void addView(View view, String type) {
        getContainer(type).addView(view);
    }

    /** The container of this tag over the Activity in front, added to it when first asked for there. */
    public FrameLayout getContainer(String tag) {
        FrameLayout container = containers.get(tag);
        Activity activity = getActivity();
        if (container == null || container.getContext() != activity) {
            container = new FrameLayout(activity);
            activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
            containers.put(tag, container);
        }
        return container;
    }

    public void removeContainer(String tag) {
        ViewUtils.removeFromParent(containers.remove(tag));
    }

    public AdSlot getAdByKey(int id) {
        return slots.get(id);
    }

    public AdSlot getAdSlot(AnalyticsManager ad) {
        return getAdByKey(ad.getAdId());
    }

    /** The open slot of this position name. */
    public AdSlot fetchAd(String name) {
        for (int i = slots.size() - 1; i >= 0; i--) {
            if (slots.valueAt(i).getKey().equals(name)) {
                return slots.valueAt(i);
            }
        }
        return null;
    }
}
