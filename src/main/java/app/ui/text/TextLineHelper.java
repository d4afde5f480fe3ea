/*
 * Adds text to a LinearLayout as one or more styled JustifiedTextView rows. showMessage first
 * swaps one decoded substring for another. When the text holds a decoded separator, it splits on
 * it and hands each piece to appendTextLine; otherwise it logs and appends the whole text.
 * appendTextLine builds each row through createTextView, which uses dpToPx for the line spacing.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.textview.JustifiedTextView;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.ad.promo.util.net.Logger2;

/**
 * 处理text文本中，要显示的字符串，是否换行显示的问题
 */

public class TextLineHelper {

    /**
     * A null view returns at once; a view that is not a LinearLayout still goes through the
     * splitting but gets nothing added, because appendTextLine ignores it.
     */
    public static void showMessage(String text, View view) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, 34))) {
            text = text.replace(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 134));
        }
        String tag;
        String message;
        if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, 69))) {
            // split takes a regex and drops trailing empty pieces, so text made only of separators
            // gives a zero-length array and falls through to the whole-text path below.
            String[] array = text.split(StringDecoder.decode(new byte[]{}, 60));

            if (array != null && array.length > 0) {
                for (int i = 0; i < array.length; i++) {
                    appendTextLine(array[i], view);
                }
                return;
            }
            // 拆分结果为空时，按整段文本显示
            tag = StringDecoder2.decode(new byte[]{}, 130);
            message = StringDecoder.decode(new byte[]{}, 6);
        } else {
            tag = StringDecoder.decode(new byte[]{}, 56);
            message = StringDecoder2.decode(new byte[]{}, 108);
        }
        Logger2.log(tag, message);
        appendTextLine(text, view);
    }

    public static void appendTextLine(String string, View view) {
        LinearLayout wrapper = null;
        // Any other view type, null included, is ignored without error.
        if (view instanceof LinearLayout) {
            wrapper = (LinearLayout) view;
        }
        if (wrapper != null) {
            TextView content = createTextView(wrapper.getContext());
            content.setText(string);
            wrapper.addView(content);
        }
    }

    public static JustifiedTextView createTextView(Context context) {
        JustifiedTextView content = new JustifiedTextView(context);
        // Extra line spacing is 10 dp converted to pixels, with a multiplier of 1.0; the size 16
        // is in sp, and the top margin of 4 is in raw pixels.
        content.setLineSpacing(dpToPx(context, 10), 1.0f);
        content.setTextColor(Color.BLACK);
        content.setTextSize(16);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.setMargins(0, 4, 0, 0);
        content.setLayoutParams(textLp);
        return content;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
