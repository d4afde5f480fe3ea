/*
 * Lays out a native ad view from a JSON config. initViews builds a root frame holding a media
 * container, a background view and a text view, and registers their ids with a Holder. The other
 * methods use the views that initViews creates, so it must run first. renderAd reads a JSON string
 * from dataSource and takes a source rectangle and up to two element rectangles from it. It sizes
 * this view to the box enclosing all of them and places each child relative to that box's top-left
 * corner. setImageViewParams and setMediaViewParams put the creative into the media container.
 */
package app.ad.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ex.ttccy.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.render.widget.AdWrapper;
import app.ad.render.widget.base.BaseAdView;
import app.ad.render.widget.holder.Holder;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class NativeAdLayout extends BaseAdView {


    /**
     * Placed in the bottom-right corner of mediaContainer by renderAd and filled by setGGLogo.
     */
    public LinearLayout logoLayout;

    public FrameLayout rootLayout;

    /**
     * Sized and placed from the first element's rectangle; it stays transparent unless the config
     * supplies a color.
     */
    public View backgroundView;
    /**
     * Sized and placed from the source rectangle; it holds the image or media view and the logo.
     */
    public FrameLayout mediaContainer;
    /**
     * Sized and placed from the second element's rectangle, or from the first element's when there
     * is no second.
     */
    public TextView textView;

    public NativeAdLayout(@NonNull Context context, AdWrapper myAdWrapper) {
        super(context, myAdWrapper);
        Logger2.log(StringDecoder.decode(new byte[]{}, 133),
                StringDecoder2.decode(new byte[]{}, 240) + myAdWrapper);

    }


    @Override
    public void setImageViewParams(Bitmap bitmap) {

        // FIT_CENTER keeps the bitmap's aspect ratio, so it may be letterboxed inside the
        // container.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.irt);
        imageView.setImageBitmap(bitmap);

        // -1 is MATCH_PARENT for both width and height, so the image fills mediaContainer.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;

        mediaContainer.addView(imageView, layoutParams);
    }


    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;

        mediaContainer.addView(mediaView, layoutParams);
    }

    @Override
    public boolean renderAd() {

        // A JSONException skips the layout and leaves the children with the params from initViews,
        // while the logo and viewList steps after the catch still run.
        try {
            String jSonData = dataSource.getString(StringDecoder2.decode(new byte[]{}, 172));
            JSONObject config = new JSONObject(jSonData);

            Logger2.log(StringDecoder2.decode(new byte[]{}, 245), StringDecoder2.decode(new byte[]{}, 159) + jSonData);
            JSONObject source = config.optJSONObject(StringDecoder2.decode(new byte[]{}, 43));
            JSONArray elements = config.optJSONArray(StringDecoder.decode(new byte[]{}, 100));
            // Layout is applied only when the elements array is non-empty and the source object is
            // present.
            if (elements != null && elements.length() > 0) {
                if (source != null) {
                    JSONObject la = elements.optJSONObject(0);
                    JSONObject ma = null;

                    if (elements.length() > 1) {
                        ma = elements.optJSONObject(1);
                        if (ma != null) {
                            String textBackgroundColor = ma.optString(StringDecoder.decode(new byte[]{}, 80));
                            if (!TextUtils.isEmpty(textBackgroundColor)) {
                                // The color is applied only when it contains the marker string.
                                // Color.parseColor throws IllegalArgumentException on a value it
                                // cannot parse, and the catch does not handle that exception.
                                if (textBackgroundColor.contains(StringDecoder2.decode(new byte[]{}, 167))) {
                                    textView.setBackgroundColor(Color.parseColor(textBackgroundColor));
                                }
                            }
                        }
                    }


                    String backgroundColor = la.optString(StringDecoder.decode(new byte[]{}, 157));
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        if (backgroundColor.contains(StringDecoder.decode(new byte[]{}, 250))) {
                            backgroundView.setBackgroundColor(Color.parseColor(backgroundColor));
                        }
                    }


                    // optInt returns 0 for a missing key, so any absent coordinate or size counts
                    // as 0.
                    int la_x = la.optInt(StringDecoder2.decode(new byte[]{}, 12));
                    int la_y = la.optInt(StringDecoder.decode(new byte[]{}, 179));
                    int la_width = la.optInt(StringDecoder2.decode(new byte[]{}, 35));
                    int la_height = la.optInt(StringDecoder.decode(new byte[]{}, 130));

                    // Right and bottom edges, used later for the enclosing box.
                    int la_x2 = la_x + la_width;
                    int la_y2 = la_y + la_height;


                    // without a second element the text area shares the first element's bounds
                    int ma_x = la_x, ma_y = la_y, ma_x2 = la_x2, ma_y2 = la_y2, ma_width = la_width, ma_height = la_height;

                    if (ma != null) {
                        ma_x = ma.optInt(StringDecoder.decode(new byte[]{}, 139));
                        ma_y = ma.optInt(StringDecoder.decode(new byte[]{}, 165));
                        ma_width = ma.optInt(StringDecoder2.decode(new byte[]{}, 55));
                        ma_height = ma.optInt(StringDecoder2.decode(new byte[]{}, 248));

                        ma_x2 = ma_x + ma_width;
                        ma_y2 = ma_y + ma_height;
                    }

                    int mediaLeft = source.optInt(StringDecoder.decode(new byte[]{}, 176));
                    int mediaTop = source.optInt(StringDecoder.decode(new byte[]{}, 223));
                    int mediaWidth = source.optInt(StringDecoder.decode(new byte[]{}, 234));
                    int mediaHeight = source.optInt(StringDecoder2.decode(new byte[]{}, 254));

                    int mediaRight = mediaLeft + mediaWidth;
                    int mediaBottom = mediaTop + mediaHeight;

                    // this view covers the union of all areas; children are placed relative to it
                    int minX = Math.min(Math.min(la_x, ma_x), mediaLeft);
                    int minY = Math.min(Math.min(la_y, ma_y), mediaTop);
                    int maxRight = Math.max(Math.max(la_x2, ma_x2), mediaRight);
                    int maxBottom = Math.max(Math.max(la_y2, ma_y2), mediaBottom);
                    // Example: first element (10,20,100x50), second (30,60,80x20), source
                    // (40,10,60x90). This gives minX 10, minY 10, maxRight 110 and maxBottom 100,
                    // so this view is 100x90 at margins left 10 and top 10.
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(maxRight - minX, maxBottom - minY);
                    FrameLayout.LayoutParams ar = (FrameLayout.LayoutParams) layoutParams;
                    ar.topMargin = minY;
                    ar.leftMargin = minX;
                    setLayoutParams(ar);

                    ViewGroup.LayoutParams ex = new FrameLayout.LayoutParams(la_width, la_height);
                    FrameLayout.LayoutParams la_par = (FrameLayout.LayoutParams) ex;
                    // In the example the background sits at left 0 and top 10 inside this view.
                    la_par.topMargin = la_y - minY;
                    la_par.leftMargin = la_x - minX;
                    backgroundView.setLayoutParams(ex);

                    ViewGroup.LayoutParams ex2 = new FrameLayout.LayoutParams(ma_width, ma_height);
                    FrameLayout.LayoutParams ma_par = (FrameLayout.LayoutParams) ex2;
                    // In the example the text view sits at left 20 and top 50.
                    ma_par.topMargin = ma_y - minY;
                    ma_par.leftMargin = ma_x - minX;
                    textView.setLayoutParams(ex2);


                    ViewGroup.LayoutParams ex3 = new FrameLayout.LayoutParams(mediaWidth, mediaHeight);
                    FrameLayout.LayoutParams mediaLay = (FrameLayout.LayoutParams) ex3;

                    // In the example the media container sits at left 30 and top 0.
                    mediaLay.topMargin = mediaTop - minY;
                    mediaLay.leftMargin = mediaLeft - minX;
                    mediaContainer.setLayoutParams(ex3);


                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // -2 is WRAP_CONTENT. The logo is added whether or not the config was parsed. A second
        // call would fail, because addView rejects a child that already has a parent.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-2, -2);
        logoParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaContainer.addView(logoLayout, logoParams);
        setGGLogo(logoLayout);


        // The background, media container and text view are appended to the inherited viewList on
        // every call.
        viewList.add(backgroundView);
        viewList.add(mediaContainer);
        viewList.add(textView);


        // Returns true on every path that does not throw.
        return true;
    }

    @Override
    public String getTypeName() {
        return StringDecoder2.decode(new byte[]{}, 134);
    }

    @Override
    public void initViews() {

        mediaContainer = new FrameLayout(getContext());


        backgroundView = new View(getContext());
        textView = new TextView(getContext());
        rootLayout = new FrameLayout(getContext());


        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Adding the children in this order stacks them: media is at the bottom, the background
        // view is drawn over it, and the text view is on top.
        rootLayout.addView(mediaContainer);
        rootLayout.addView(backgroundView);
        rootLayout.addView(textView);


        // rootLayout wraps its content, so its size follows the params that renderAd gives the
        // children.
        addView(rootLayout, new FrameLayout.LayoutParams(-2, -2));


        // These ids must match the ones handed to the Holder below, which locates the views
        // through rootLayout.
        mediaContainer.setId(R.id.sf5);
        backgroundView.setId(R.id.mix);
        textView.setId(R.id.zo7);
        // A transparent background lets the media show through the overlay until renderAd sets a
        // color.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);

        textView.setBackgroundColor(Color.TRANSPARENT);

        logoLayout.setId(R.id.a5f);


        // The Holder gets ids for the text view, the media container and the logo layout, but not
        // for backgroundView.
        Holder vh = new Holder(rootLayout);
        vh.setTextViewId(R.id.zo7);
        vh.setMediaContainerId(R.id.sf5);
        vh.setLogoLayoutId(R.id.a5f);
        this.holder = vh;


    }


}
