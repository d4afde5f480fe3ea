/*
 * Wraps one ad's AdSlot, looked up from AdManager at construction, together with the native assets
 * a plugin sets on it. Params, position, type, source, image urls, big bitmap and title are read
 * from or written to the slot, so setAdParam, setImageList and setTittle change the slot itself;
 * description, icon url, button text, render type, logo, data and media view live only in this
 * wrapper. registerAd hands the on-screen container to whichever registration listeners were set.
 */
package app.ad.promo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;

import ads.manager.AdManager;
import ads.manager.AdSlot;
import ads.manager.AnalyticsManager;
import app.core.ads.app.AdListeners;
import app.core.ads.app.ViewFactory;

/**
 * An ad's native data, kept with its slot: texts, images, logo and media view, the params its view is laid out
 * from, and the listeners that learn when its views are on screen.
 */
public class AdWrapper {
    public final Context context;
    public final AdSlot slot;
    private String desc = "";
    private String iconUrl = "";
    private String buttonText = "";
    private String renderType = "";
    public Bitmap logo;
    private Object data;
    private View mediaView;
    private AdListeners.MediaListener mediaListener;
    private AdListeners.AdRegisterListener registerListener;
    private AdListeners.AdViewRegisterListener registerViewListener;

    public AdWrapper(Context context, AnalyticsManager ad) {
        this.context = context;
        // The slot is kept as getAdSlot returns it; if that is null, every method that reads
        // params, position, source or reports events throws NullPointerException.
        this.slot = AdManager.getDefault().getAdSlot(ad);
    }

    /** Tells the listeners that the ad's views are on screen in the container, with those that take clicks. */
    public void registerAd(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
        if (registerListener != null) {
            registerListener.registerAd(container, clickViews, params);
        }
        if (registerViewListener != null) {
            // This listener gets a lambda that returns the container, not the container itself.
            registerViewListener.registerAd(() -> container, clickViews, params);
        }
    }

    public HashMap<String, String> getParams() {
        return slot.getParams();
    }

    public String getParam(String key) {
        return slot.getParams().get(key);
    }

    public void setAdParam(String key, String value) {
        slot.getParams().put(key, value);
    }

    /**
     * A missing or empty param counts as 0; any other text must be a decimal integer, so "15"
     * gives 15 while "1.5" makes parseInt throw NumberFormatException.
     */
    public int getDelay(String key) {
        String value = getParam(key);
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public String getAdPosition() {
        return slot.getKey();
    }

    public String getAdTypeName() {
        return slot.getType();
    }

    public String getAdSourceName() {
        return slot.getSource();
    }

    /**
     * Gives the same value as getAdSourceName.
     */
    public String getAdSourceKey() {
        return slot.getSource();
    }

    /**
     * The style is the render type from setRenderType, empty until it is set.
     */
    public String getAdStyle() {
        return renderType;
    }

    public void reportEvent(String event, String message, String code, String detail) {
        slot.reportEvent(event, message, code, detail);
    }

    public String iconUrl() {
        return iconUrl;
    }

    public String desc() {
        return desc;
    }

    public List<String> imageList() {
        return slot.getImageUrls();
    }

    public Bitmap bigBitmap() {
        return slot.getBitmap();
    }

    public Object data() {
        return data;
    }

    public AdListeners.MediaListener mediaListener() {
        return mediaListener;
    }

    public View mediaView() {
        return mediaView;
    }

    public String buttonText() {
        return buttonText;
    }

    public void setAdLogo(Bitmap logo) {
        this.logo = logo;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setData(Object data) {
        this.data = data;
        // Data that also implements MediaListener becomes the media listener; other data leaves
        // any earlier listener in place.
        if (data instanceof AdListeners.MediaListener) {
            mediaListener = (AdListeners.MediaListener) data;
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconBitmapUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageList(List<String> imageList) {
        slot.imageUrls = imageList;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setRegisterListener(AdListeners.AdRegisterListener listener) {
        registerListener = listener;
    }

    public void setRegisterViewListener(AdListeners.AdViewRegisterListener listener) {
        registerViewListener = listener;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    public void setTittle(String title) {
        slot.title = title;
    }
}
