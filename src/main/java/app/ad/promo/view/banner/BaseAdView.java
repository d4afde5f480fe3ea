package app.ad.promo.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ex.ttccy.mi.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ad.promo.util.view.ViewUtils;
import app.ad.promo.view.AdWrapper;
import app.ad.promo.view.binder.ViewBinder;

/**
 * A native ad's view: builds its children in initViews(), is laid out by bindAd() from the ad's params
 * (dataSource), shows the ad's image or media view, and reports the clicks on its media views and its closing.
 */
public abstract class BaseAdView extends FrameLayout {
    public final AdWrapper adWrapper;
    public final JSONObject dataSource;
    public ViewBinder viewBinder;
    public final List<View> mediaViews = new ArrayList<>();

    public BaseAdView(Context context, AdWrapper adWrapper) {
        super(context);
        this.adWrapper = adWrapper;
        this.dataSource = new JSONObject(adWrapper.getParams());
        initViews();
    }

    public abstract void initViews();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public abstract boolean bindAd();

    public abstract String getSourceName();

    public void onClick() {
        adWrapper.slot.onClicked();
    }

    public void hideAd() {
        ViewUtils.removeFromParent(this);
        adWrapper.slot.onClosed();
    }

    /** Puts the ad logo in the layout. */
    public void setGGLogo(LinearLayout layout) {
        ImageView logo = new ImageView(getContext());
        logo.setImageBitmap(adWrapper.logo != null ? adWrapper.logo
                : BitmapFactory.decodeResource(getResources(), R.drawable.mi_adlogo));
        layout.addView(logo);
    }
}
