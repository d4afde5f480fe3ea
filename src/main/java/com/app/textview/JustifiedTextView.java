/*
 * Replaces TextView's text drawing with per-character drawing that spreads the unused width of
 * each line evenly between its characters. onDraw walks the Layout's lines, keeping the running
 * baseline in baseY and the view width in measuredWidth. Each line goes either to drawJustified,
 * which computes and returns the per-gap spacing, or to drawPlain, which reuses the last stored
 * spacing with negatives clamped to zero. When the last line has fewer than three characters, the
 * line before it gives up its final character to that last line.
 */
package com.app.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.ad.promo.util.net.DebugLog;
import app.internal.util.asset.StringDecoder2;
import app.internal.util.asset.TextDecoder;

/**
 * 自定义 TextView 实现文本两端对齐
 */
public class JustifiedTextView extends TextView {

    // 字符间距
    private float charSpacing = 0.0f;

    /**
     * Reset to the text size at the start of each onDraw and raised by lineHeight after each drawn
     * line; drawPlain reads it directly instead of taking a y argument.
     */
    private int baseY; // 当前行在绘制时的基线，逐行累加
    private int measuredWidth; // 测量的控件宽度

    /**
     * The constructors only forward to TextView and read no custom attributes.
     */
    public JustifiedTextView(Context context) {
        super(context);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 当前行将文本进行两端对齐
     *
     * @param canvas  画布
     * @param line    当前行字符串
     * @param lineLen 当前行宽度
     * @param y       当前行在绘制时的基线
     */
    private float drawJustified(Canvas canvas, String line, float lineLen, int y) {
        // The result is the extra gap per character: measuredWidth minus lineLen, divided by the
        // number of gaps. For example, a 300 px view and a 280 px line of 11 characters give 20 /
        // 10 = 2 px after each character.
        float currentX = 0;
        // 当前行是否以两个空格开头
        boolean isLine1 = isIndented(line);
        // An indented line first draws a fixed decoded prefix at x 0, advances x by the width of a
        // second decoded string, and drops its first three characters.
        if (isLine1) {
            String prefix = StringDecoder2.timer(new byte[]{}, 186);
            canvas.drawText(prefix, 0, y, getPaint());
            currentX += StaticLayout.getDesiredWidth(TextDecoder.db(new byte[]{}, 244), getPaint());
            // 去掉行首的三个字符
            line = line.substring(3);
        }

        // 字符之间的间隙数
        int lineChars = line.length() - 1;
        int left = 0;
        // Two leading ideographic spaces (U+3000) are drawn as one block at their natural width,
        // and the loop starts after them so they get no added spacing.
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            left = 2;
            String head = line.substring(0, 2);
            float headLen = StaticLayout.getDesiredWidth(head, getPaint());
            canvas.drawText(head, currentX, y, getPaint());
            currentX += headLen;
        }

        // 每个字符要加多少
        charSpacing = (measuredWidth - lineLen) / lineChars;

        // Each character is measured alone with getDesiredWidth, so kerning between neighbours is
        // not applied.
        for (int i = left; i < line.length(); ++i) {
            String c = String.valueOf(line.charAt(i));

            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, currentX, y, getPaint());

            currentX += cw + charSpacing;
        }
        return charSpacing;
    }

    private void drawPlain(Canvas canvas, String line) {
        float currentX = 0;
        // Negative spacing, left over from a line wider than the view, is reset to zero so a plain
        // line is not squeezed; positive spacing from the previous justified line is kept.
        charSpacing = charSpacing < 0 ? 0 : charSpacing;
        for (int i = 0; i < line.length(); ++i) {
            String c = String.valueOf(line.charAt(i));

            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, currentX, baseY, getPaint());
            currentX += cw + charSpacing;
        }
    }

    private boolean isIndented(String line) {
        // Requiring more than three characters keeps the later substring(3) in drawJustified in
        // range.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    // 判断该行是否非空且不以换行符结尾
    private boolean endsWithoutNewline(String line) {
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }


    /**
     * super.onDraw is not called, so only the drawing below reaches the canvas.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 初始化画笔
        TextPaint paint = this.getPaint();
        // 设置颜色
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        // 控件的宽度
        measuredWidth = getMeasuredWidth();

        // 文本内容
        String text = this.getText().toString();

        // Logs the text length, or a decoded fallback when the text is null.
        DebugLog.packageTag(TextDecoder.db(new byte[]{}, 147),
                TextDecoder.db(new byte[]{}, 249) + (text != null ? text.length() + "" : TextDecoder.db(new byte[]{}, 94)));

        // 基线
        baseY = 0;
        // The first baseline sits one text size below the top of the view, and padding is not
        // applied.
        baseY += this.getTextSize();

        int lineCount;

        //获取TextView的布局
        Layout layout = this.getLayout();
        if (layout == null) {
            // 可能尚未布置
            return;
        }

        // 行数
        lineCount = layout.getLineCount();
        // 当前行索引
        int line = 0;

        final Paint.FontMetrics fm = paint.getFontMetrics();
        // Worked example: ascent -28.3 and descent 7.4 give ceil(35.7) = 36; a multiplier of 1.2
        // and an add of 4 then give (int) 47.2 = 47 px per line.
        int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
        lineHeight = (int) (layout.getSpacingMultiplier() * lineHeight + layout.getSpacingAdd());

        if (lineCount > 1) {
            int end, next;

            // Lines that do not end with a newline are justified, and paragraph-ending lines are
            // drawn plain. The pass whose next line is the last one also draws that last line and
            // then breaks.
            while (line < lineCount) {
                next = line + 1;

                //下一行是最后一行，最后一行左对齐
                if (next == lineCount - 1) {
                    // 当前行开始位置
                    int start = layout.getLineStart(line);
                    // 当前行结束位置
                    end = layout.getLineEnd(line);
                    // 下一行开始位置
                    int start2 = layout.getLineStart(next);
                    // 下一行结束位置
                    int end2 = layout.getLineEnd(next);

                    // Logs the character ranges of the current and last lines.
                    DebugLog.packageTag(StringDecoder2.timer(new byte[]{}, 188), TextDecoder.db(new byte[]{}, 195) + start + StringDecoder2.timer(new byte[]{}, 22) + end);
                    DebugLog.packageTag(TextDecoder.db(new byte[]{}, 166),
                            StringDecoder2.timer(new byte[]{}, 213) + start2 + StringDecoder2.timer(new byte[]{}, 137) + end2 + StringDecoder2.timer(new byte[]{}, 121) + (end2 - start2));

                    // 最后一行少于三个字符
                    if (end2 - start2 < 3) {
                        // 当前行去掉最后一个字符后的长度（像素）
                        float lineWidth = StaticLayout.getDesiredWidth(text, start, end - 1, getPaint());

                        // 当前行去掉最后一个字符
                        String endsign = text.substring(start, end - 1);
                        // 当前行的最后一个字符连同最后一行
                        String lastline = text.substring(start2 - 1, end2);

                        DebugLog.packageTag(TextDecoder.db(new byte[]{}, 115),
                                StringDecoder2.timer(new byte[]{}, 191) + lastline + StringDecoder2.timer(new byte[]{}, 204) + endsign);

                        // Example: the current line spans 40..60 and the last line spans 60..62.
                        // Characters 40..59 are justified against their own narrower width, and
                        // characters 59..62 are drawn plain on the next baseline.
                        charSpacing = drawJustified(canvas, endsign, lineWidth, baseY);
                        // 换行，基线增加
                        baseY += lineHeight;

                        // 最后一行左对齐
                        drawPlain(canvas, lastline);
                    } else {// 最后一行至少有三个字符的情况
                        // 当前行长度（像素）
                        float lineWidth = StaticLayout.getDesiredWidth(text, start, end, getPaint());

                        // Both lines are drawn as the Layout broke them: the current one justified
                        // and the last one plain.
                        charSpacing = drawJustified(canvas, text.substring(start, end), lineWidth, baseY);
                        // 换行，基线增加
                        baseY += lineHeight;

                        // 最后一行左对齐
                        drawPlain(canvas, text.substring(start2, end2));
                    }
                    // Both final lines are drawn, so the loop stops here.
                    break;
                }

                //不是倒数第二行
                // 当前行开始位置
                int start = layout.getLineStart(line);
                // 当前行结束位置
                end = layout.getLineEnd(line);
                // Logs this line's length and its start and end offsets.
                DebugLog.packageTag(TextDecoder.db(new byte[]{}, 108),
                        StringDecoder2.timer(new byte[]{}, 216) + (end - start) + StringDecoder2.timer(new byte[]{}, 29) + start + TextDecoder.db(new byte[]{}, 130) + end);
                // 当前行长度（像素）
                float lineWidth = StaticLayout.getDesiredWidth(text, start, end, getPaint());

                // 当前行文本
                String l = text.substring(start, end);
                // 默认文本两端对齐，但是段落的结尾一行左对齐
                if (endsWithoutNewline(l) && line != lineCount - 1) {
                    // 两端对齐
                    charSpacing = drawJustified(canvas, l, lineWidth, baseY);
                } else {
                    // 左对齐
                    drawPlain(canvas, l);
                }

                // 换行，基线增加
                baseY += lineHeight;


                // 继续循环下一行
                line++;
            }

        } else if (lineCount == 1) {
            // A single line is drawn as-is at x 0 with no added spacing, and a line count of zero
            // draws nothing.
            canvas.drawText(text, 0, baseY, getPaint());
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // This only delegates to TextView, so sizing and line breaking stay TextView's and onDraw
        // works from the resulting Layout.
        super.onLayout(changed, left, top, right, bottom);

    }

}
