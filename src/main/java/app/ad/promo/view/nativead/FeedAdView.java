/*
 * Lays out one native feed ad inside a FrameLayout. initViews, run from the BaseAdView
 * constructor, builds either a bare white frame around a media layout or an inflated layout with
 * close, hint, touch and icon children, and wires their listeners. bindAd then sets this view's
 * layout params from the slot's width, height, left and top params, branching on the ad source and
 * the lowercased ad position, and returns false when the ad cannot be placed.
 */
package app.ad.promo.view.nativead;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ex.ttccy.mi.R;
import com.media.AdMediaLayout;

import app.ad.promo.view.banner.AdBannerConfig;
import app.ad.base.runtime.env.ViewFactory;
import app.ad.base.util.common.AdConfig;
import app.ad.promo.util.net.Logger2;
import app.ad.base.util.common.ScreenInfo;
import app.ad.promo.util.toast.DensityUtils;
import app.ad.base.util.display.OrientationUtils;
import app.ad.promo.core.AdManagerHolder;
import app.ad.promo.view.AdWrapper;
import app.ad.promo.view.banner.BaseAdView;
import app.ad.promo.view.binder.ViewBinder;
import app.core.net.config.ViewWidthHelper;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.TextDecoder;

public class FeedAdView extends BaseAdView {
    public String logTag = StringDecoder.decode(new byte[]{}, 170);
    public ViewGroup rootView;
    public AdMediaLayout adView;
    /**
     * Set only in the inflated branch of initViews; the bare-frame source leaves it and the five
     * ImageView fields below null.
     */
    public RelativeLayout rootLayout;
    public ImageView hintView;
    public ImageView closeButtonView;
    public ImageView touchView;
    public ImageView iconView;
    public ImageView closeIconView;
    /**
     * Read from the slot in initViews; bindAd's last branch can overwrite it, and onClick compares
     * the value it holds at that time.
     */
    public String adSource;

    public FeedAdView(@NonNull Context context, AdWrapper adWrapper) {
        super(context, adWrapper);
    }

    /**
     * Makes the close icon a square of the given dp size; for 10 dp or less it first installs new
     * params carrying 22-pixel top and left margins, and the width and height are then written
     * onto whichever params are current.
     */
    private void setCloseIconSize(float delay) {
        if (delay <= 10) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(closeIconView.getLayoutParams());
            layoutParams.setMargins(22, 22, 0, 0);
            closeIconView.setLayoutParams(layoutParams);
        }
        closeIconView.getLayoutParams().width = DensityUtils.dpToPx(ViewFactory.getInstance().getApplication(), delay);
        closeIconView.getLayoutParams().height = DensityUtils.dpToPx(ViewFactory.getInstance().getApplication(), delay);
        // Needed because for sizes above 10 the existing params object is changed in place rather
        // than set again.
        closeIconView.requestLayout();
    }

    public static String getLogTag(FeedAdView view) {
        return view.logTag;
    }

    @Override
    public void onClick() {
        super.onClick();
        // Lowercasing lets the position match the decoded names regardless of case; a null or
        // empty position becomes "".
        String position = !TextUtils.isEmpty(adWrapper.getAdPosition()) ? adWrapper.getAdPosition().toLowerCase() : "";
        if (TextUtils.equals(position, StringDecoder.decode(new byte[]{}, 54)) && StringDecoder.decode(new byte[]{}, 82).equals(adSource)) {
            Logger2.logInfo(logTag, TextDecoder.decode(new byte[]{}, 19));
            setCloseIconSize(20);
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        adView.addView(iv, layoutParams);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        adView.addView(view, layoutParams);
        ViewWidthHelper.attach(view);
    }

    @Override
    public void hideAd() {
        super.hideAd();
    }

    /**
     * Returns true once this view's layout params are set; returns false when the slot reports the
     * ad off screen or a step inside the try throws.
     */
    @Override
    public boolean bindAd() {
        ScreenInfo info = AdConfig.getInstance(AdManagerHolder.getDefault().getApplication());
        // These four params must be present decimal integers; a missing or non-numeric one throws
        // here, outside the try, so the exception reaches the caller instead of a false result.
        int width = Integer.parseInt(adWrapper.getParam(TextDecoder.decode(new byte[]{}, 250)));
        int height = Integer.parseInt(adWrapper.getParam(StringDecoder.decode(new byte[]{}, 208)));
        int left = Integer.parseInt(adWrapper.getParam(StringDecoder.decode(new byte[]{}, 204)));
        int top = Integer.parseInt(adWrapper.getParam(StringDecoder.decode(new byte[]{}, 174)));

        FrameLayout.LayoutParams layoutParams;
        // Two decoded style names start with a wrap-content width and every other style with full
        // width; both start wrap-content in height.
        if (!adWrapper.getAdStyle().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 111)) && !adWrapper.getAdStyle().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 184))) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, 160) + adWrapper.getAdSourceName());

        try {
            String positionName = !TextUtils.isEmpty(adWrapper.getAdPosition()) ? adWrapper.getAdPosition().toLowerCase() : "";
            // The layout depends on which ad source was picked in initViews
            if (adSource.equals(StringDecoder.decode(new byte[]{}, 209))) {
                int dip = DensityUtils.dpToPx(getContext(), 10);
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 168) + adWrapper.getAdStyle());
                // Two decoded styles centre the ad at its own height; any other style fills the
                // height over a decoded background colour.
                if (adWrapper.getAdStyle().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 101)) || adWrapper.getAdStyle().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 150))) {
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                } else {
                    setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 24)));
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                // For this position the root layout becomes a square whose side is the screen
                // info's height.
                if (TextUtils.equals(positionName, StringDecoder.decode(new byte[]{}, 248))) {
                    ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                    params.height = params.width = info.getHeight();
                    rootLayout.setLayoutParams(params);
                }
                String typeName = adWrapper.getAdTypeName();
                int orientation = ViewFactory.getInstance().getActivity().getResources().getConfiguration().orientation;
                // In landscape, for this position and a type name containing the decoded marker,
                // the root layout gets a 4:3 box; a screen height of 1080 gives width 810 and
                // height 607 after integer division.
                if (TextUtils.equals(positionName, TextDecoder.decode(new byte[]{}, 84)) && typeName.contains(StringDecoder.decode(new byte[]{}, 195)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                    params.width = info.getHeight() * 3 / 4;
                    params.height = params.width * 3 / 4;
                    rootLayout.setLayoutParams(params);
                }

                // Three positions get a 10 dp padded frame background; close style 0 shows the
                // close button, and any other value shows the pv7 child and the hint view instead.
                if (TextUtils.equals(positionName, StringDecoder.decode(new byte[]{}, 63)) || TextUtils.equals(positionName, StringDecoder.decode(new byte[]{}, 170)) || TextUtils.equals(positionName, TextDecoder.decode(new byte[]{}, 85))) {
                    rootLayout.setPadding(dip, dip, dip, dip);
                    rootLayout.setBackgroundResource(R.drawable.fp9);
                    int style = AdBannerConfig.getInstance().getStyle();
                    if (style == 0) {
                        closeButtonView.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.pv7).setVisibility(View.VISIBLE);
                        hintView.setVisibility(View.VISIBLE);
                    }
                }

                // A positive delay shows the touch, icon and close-icon views and sizes the close
                // icon by the delay clamped to 10..20, so 5 gives 10, 15 gives 15 and 30 gives 20;
                // a missing or zero delay shows none, and a non-integer one throws into the catch.
                if (TextUtils.equals(positionName, TextDecoder.decode(new byte[]{}, 125))) {
                    int delay = adWrapper.getDelay(StringDecoder.decode(new byte[]{}, 219));
                    Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, 19) + delay);

                    if (delay > 0) {
                        touchView.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.VISIBLE);
                        closeIconView.setVisibility(View.VISIBLE);
                        setCloseIconSize(delay < 20 ? (delay < 10 ? 10 : delay) : 20);
                    }
                }
            } else if (adSource.equals(StringDecoder.decode(new byte[]{}, 146))) {
                // This source discards the params chosen above and is centred at full width and
                // its own height.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                // Every remaining source is renamed to one decoded source name, so later reads of
                // adSource, as in onClick, see that name.
                adSource = TextDecoder.decode(new byte[]{}, 165);

                // An ad that starts on screen but runs past the screen info's width is trimmed to
                // the space left after top and recentred in the height: width 1080, height 1920,
                // top 900 and ad height 300 give width 180 and left 870.
                if (top + height > info.getWidth() && top <= info.getWidth()) {
                    width = info.getWidth() - top;
                    left = (info.getHeight() - width) / 2;
                } else if (top > info.getWidth()) {
                    adWrapper.reportEvent(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 220), "", "");
                    return false;
                }

                // For this position an ad narrower than 240 dp is enlarged to a 240 dp square.
                if (TextUtils.equals(positionName, TextDecoder.decode(new byte[]{}, 119)) && width < DensityUtils.dpToPx(ViewFactory.getInstance().getApplication(), 240f)) {
                    width = height = DensityUtils.dpToPx(ViewFactory.getInstance().getApplication(), 240f);
                }

                layoutParams.width = width;
                layoutParams.height = height;
                layoutParams.topMargin = top;
                layoutParams.leftMargin = left;

                // For this position the height becomes 90% of the width, truncated, and the root
                // view gets the same height; width 600 gives 540.
                if (TextUtils.equals(positionName, StringDecoder.decode(new byte[]{}, 174))) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    layoutParams.height = params.height = (int) (0.9 * width);
                    rootView.setLayoutParams(params);
                }

                // The adjusted geometry is written back into the slot's params, so later readers
                // of the slot see it.
                adWrapper.setAdParam(TextDecoder.decode(new byte[]{}, 88), "" + width);
                adWrapper.setAdParam(TextDecoder.decode(new byte[]{}, 16), "" + height);
                adWrapper.setAdParam(TextDecoder.decode(new byte[]{}, 33), "" + left);
                adWrapper.setAdParam(StringDecoder.decode(new byte[]{}, 41), "" + top);


                // Two positions get a 5 dp padded frame background and a visible close button,
                // without the close-style check used above.
                if (TextUtils.equals(positionName, StringDecoder.decode(new byte[]{}, 95)) || TextUtils.equals(positionName, TextDecoder.decode(new byte[]{}, 37))) {
                    int dip = DensityUtils.dpToPx(getContext(), 5);
                    rootLayout.setPadding(dip, dip, dip, dip);
                    rootLayout.setBackgroundResource(R.drawable.fp9);
                    closeButtonView.setVisibility(View.VISIBLE);
                }

                ViewGroup.LayoutParams adParams = adView.getLayoutParams();
                // The media layout fills the width in both orientations; only outside landscape
                // does it also get ratio 1 and screen orientation 0.
                if (!OrientationUtils.isLandscape(ViewFactory.getInstance().getActivity())) {
                    adParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    adView.setRatio(1);
                    adView.setScreenOrientation(0);
                } else {
                    adParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                adView.setLayoutParams(adParams);
            }
            // Set last, so when anything inside the try throws, this view's own layout params stay
            // unchanged.
            setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            adWrapper.reportEvent(TextDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 212), "", "");
            Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, 191) + adWrapper.getAdSourceName() + TextDecoder.decode(new byte[]{}, 34), e);
            return false;
        }
    }

    /**
     * Reads the slot's source, not adSource, so bindAd's renaming does not change this value.
     */
    @Override
    public String getSourceName() {
        return adWrapper.getAdSourceKey();
    }

    /**
     * Each child is null-checked, so this works for both layouts initViews builds; the hint, close
     * button and close icon call hideAd, and the touch view logs and consumes every touch on it.
     */
    public final void bindClickListeners() {
        if (hintView != null) {
            hintView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAd();
                }
            });
        }
        if (closeButtonView != null) {
            closeButtonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAd();
                }
            });
        }
        if (touchView != null) {
            touchView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, 207));
                    return true;
                }
            });
        }

        if (closeIconView != null) {
            closeIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.logInfo(logTag, TextDecoder.decode(new byte[]{}, 227));
                    hideAd();
                }
            });
        }

        // The empty listener makes this view clickable, so taps on its own area are consumed here
        // without reporting a click.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Runs from BaseAdView's constructor, before this class's field initialisers, so logTag is
     * still null here; adSource and the view fields have no initialiser and keep what is assigned
     * here, while giving one of them an initialiser would reset it after this method.
     */
    @Override
    public void initViews() {
        String name = adSource = adWrapper.getAdSourceKey();
        FrameLayout.LayoutParams layoutParams;

        // This source gets a bare white frame holding only the media layout; rootLayout and the
        // close, hint, touch and icon views stay null.
        if (TextUtils.equals(name, TextDecoder.decode(new byte[]{}, 2))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            adView = new AdMediaLayout(getContext());
            rootView.addView(adView);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Every other source inflates cvt without a parent and finds its children by id; the
            // sf5 child is assigned to adView, an AdMediaLayout.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cvt, null);
            rootLayout = rootView.findViewById(R.id.mix);
            adView = rootView.findViewById(R.id.sf5);
            hintView = rootView.findViewById(R.id.p8d);
            closeButtonView = rootView.findViewById(R.id.uf7);
            touchView = rootView.findViewById(R.id.qc1);
            iconView = rootView.findViewById(R.id.bx6);
            closeIconView = rootView.findViewById(R.id.zhx);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        ViewBinder viewBinder = new ViewBinder(rootView);
        // Only the media container id is set; the text and logo ids stay 0.
        viewBinder.setMediaContainerId(R.id.sf5);
        this.viewBinder = viewBinder;

        this.bindClickListeners();

        mediaViews.add(rootLayout);
        mediaViews.add(adView);

        layoutParams.gravity = Gravity.CENTER;
        this.addView(rootView, layoutParams);
    }
}
