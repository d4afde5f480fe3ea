/*
 * Sizes the ad media frame's height from its width. setRatio and setScreenOrientation only store
 * their values, and onMeasure applies them on the next measure pass.
 */
package com.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The media area of a native ad: in portrait (orientation 0) its height is its width divided by the ratio. */
public class AdMediaLayout extends FrameLayout {
    private int ratio;
    /**
     * -1 matches no orientation, so until setScreenOrientation(0) is called the frame measures
     * like a plain FrameLayout.
     */
    private int screenOrientation = -1;

    public AdMediaLayout(Context context) {
        super(context);
    }

    public AdMediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && screenOrientation == 0) {
            // The height is the offered width divided by the ratio in integer division. For
            // example, width 1080 with ratio 2 becomes exactly 540. Ratio 0 is excluded above, so
            // this never divides by zero.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / ratio, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
