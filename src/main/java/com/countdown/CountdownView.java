/*
 * A TextView that shows a count of seconds and lowers it by one each second through postDelayed.
 */
package com.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Counts seconds down to 0, one a second. */
public class CountdownView extends TextView {
    private long left;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeLength(long millis) {
        setText(String.valueOf(millis / 1000));
    }

    public void start(long seconds) {
        left = seconds;
        tick();
    }

    private void tick() {
        setText(String.valueOf(left));
        // start(3) shows 3, 2, 1 and then 0 over three seconds. Posting stops once 0 is shown.
        if (left-- > 0) {
            postDelayed(this::tick, 1000);
        }
    }
}
