/*
 * Shrinks a TextView's font so its text fits the measured width, within a minimum and maximum
 * size. onMeasure stores the available width, which is the spec width minus a margin. onDraw
 * measures the current text with measureTextWidth, scales the size down in proportion when the
 * text overflows, clamps it to the bounds, applies it in pixels and then draws. The bounds and
 * margin come from XML attributes or dp defaults and can be changed through the setters.
 */
package app.ui.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ex.ttccy.mi.R;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.ad.promo.util.toast.DensityUtils;
import app.ad.promo.util.net.Logger2;

/**
 * 自适应设置字体
 */
@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    /**
     * 默认最小
     */
    private float minTextSize = 4;

    /**
     * 默认最大
     */
    private float maxTextSize = 10;

    /**
     * 可用宽度（自定义宽度-左右边距(默认6dp的余量)）
     */
    private int availableWidth;

    /**
     * 左右边距,默认6dp
     */
    private float margin = 6;

    public float getmMargin() {
        return margin;
    }

    /**
     * The value is in pixels, like the attribute and the default, and only onMeasure reads it, so
     * a change takes effect from the next measure pass.
     */
    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    /**
     * The value is in pixels and caps every size chosen in onDraw; because it is applied after the
     * minimum, it wins if the two bounds cross.
     */
    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    public AutoSizeTextView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Replaces the field initializers with defaults that DensityUtils.dpToPx converts from 8, 14
     * and 6, then lets XML attributes override them; getDimension returns pixels, and its index
     * follows the order of the attr array, so 0 is the margin, 1 the maximum and 2 the minimum.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        minTextSize = DensityUtils.dpToPx(context, 8);//设置8dp的最小值
        maxTextSize = DensityUtils.dpToPx(context, 14);//设置14dp的最大值
        margin = DensityUtils.dpToPx(context, 6);//6dp的余量

        // 优先读取自定义属性的值
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                    R.attr.mMargin, R.attr.mMaxTextSize, R.attr.mMinTextSize
            });
            minTextSize = a.getDimension(2, minTextSize);
            maxTextSize = a.getDimension(1, maxTextSize);
            margin = a.getDimension(0, margin);
            a.recycle();
        }
    }

    /**
     * Adds up the width of each character, rounding each one up to a whole pixel, so widths 3.2
     * and 4.1 give 4 + 5 = 9; null or empty text gives 0.
     */
    public int measureTextWidth(Paint paint, String text) {
        int strWidth = 0;
        if (text != null && text.length() > 0) {
            // 获取字符串拆分的长度
            int nSize = text.length();
            // 请注意此处需求初始化的数组
            float[] widths = new float[nSize];
            // 获取每一个字符的宽度
            paint.getTextWidths(text, widths);
            // 遍历 widths 获取总和
            for (int i = 0; i < nSize; i++) {
                strWidth += (int) Math.ceil(widths[i]);
            }
        }
        return strWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {

        float currentTextSize = getTextSize();                // 获取初始化文字的大小
        float textWidth = measureTextWidth(getPaint(), getText().toString());
        //如果文字宽度大于可用宽度
        if (textWidth > availableWidth) {
            // 按比例缩小
            float ratio = textWidth / currentTextSize;
            // Keeps the width-to-size ratio, so text 400 px wide at 40 px with 200 px available
            // gives a ratio of 10 and a new size of 20 px; before onMeasure runs, availableWidth
            // is 0, so any non-empty text shrinks to 0 and is then raised to minTextSize.
            currentTextSize = availableWidth / ratio;
        }

        // 小于最小字号时，设置最小字号
        if (currentTextSize < minTextSize) {
            currentTextSize = minTextSize;
        }

        // 大于最大字号时，设置最大字号
        if (currentTextSize > maxTextSize) {
            currentTextSize = maxTextSize;
        }

        // Logs the chosen size and the maximum through Logger2.
        String sizeLog = StringDecoder.decode(new byte[]{}, 82) + currentTextSize;
        Logger2.debug(StringDecoder.decode(new byte[]{}, 14), sizeLog);
        String maxSizeLog = StringDecoder2.decode(new byte[]{}, 22) + maxTextSize;
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 55), maxSizeLog);
        // The size is set in pixels because every bound is a pixel value, and it must be set
        // before super.onDraw so this frame draws at the new size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec size, not the measured width, minus the margin and truncated to an int: a
        // 300 px spec with an 18 px margin leaves 282 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 可用宽度 = 测量宽度 - 边距
        availableWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - margin);
    }
}
