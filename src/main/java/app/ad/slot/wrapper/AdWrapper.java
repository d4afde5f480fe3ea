package app.ad.slot.wrapper;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Collections;

import ads.manager.AdManager;
import ads.manager.AdSlot;

/** A template ad's data: the ad, and the container it is drawn in on the screen. */
public class AdWrapper extends app.core.ads.app.AdWrapper {
    private ViewGroup container;

    public AdWrapper(Application application, AdSlot slot) {
        super(application, slot);
    }

    public void setLogo(Bitmap logo) {
        setAdLogo(logo);
    }

    public void setTemplateAd(MMTemplateAd ad) {
        setData(ad);
    }

    public Object getAd() {
        return data();
    }

    public void setAction(String action) {
        setButtonText(action);
    }

    /** Puts the ad's container on the screen, in the host container of its slot. */
    public void attachTo(ViewGroup container) {
        this.container = container;
        AdManager.getDefault().addView(container, slot.getContainerId());
    }

    /** Hands the container on screen to the registrar, which shows the ad in it; the slot is then shown. */
    public void registerListener(AdBinder.Registrar registrar) {
        registrar.registerAd(new AdViewHolder(container), Collections.singletonList(container),
                (FrameLayout.LayoutParams) container.getLayoutParams());
        slot.onShown();
    }
}
