package app.ad.render.widget.base;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.ad.render.widget.AdWrapper;
import app.ad.render.widget.holder.Holder;

/** The native ad view base under the names the native layout uses: renderAd() lays it out, holder binds it. */
public abstract class BaseAdView extends app.ad.promo.view.banner.BaseAdView {
    public Holder holder;
    public final List<View> viewList = mediaViews;

    public BaseAdView(Context context, AdWrapper adWrapper) {
        super(context, adWrapper);
    }

    public abstract boolean renderAd();

    public abstract String getTypeName();

    @Override
    public boolean bindAd() {
        viewBinder = holder;
        return renderAd();
    }

    @Override
    public String getSourceName() {
        return getTypeName();
    }
}
