/*
 * Plays an animated Movie stretched to fill the space the parent offers and keeps it moving by
 * redrawing itself. onMeasure works out a separate scale for each axis and the scaled size, and
 * onLayout turns that size into centering offsets. onDraw picks the frame from elapsed uptime,
 * draws it into a layer under those scales and offsets, and then invalidates to get the next
 * frame. Callers set playing, movie and paint. Once both playing and movie are set, onDraw needs
 * paint to be non-null.
 */
package com.landeza;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("AppCompatCustomView")
public class GifView extends View {

    /**
     * Gates all animation: while false, onDraw draws nothing of its own and does not invalidate,
     * so the frame loop stops.
     */
    public boolean playing;
    public Movie movie;
    public Paint paint;

    /**
     * Uptime of the first animated frame; zero means not started yet, so setting it back to 0
     * restarts playback from frame zero.
     */
    public long movieStartTime;

    public float top, left;
    public int scaledWidth;
    public int scaledHeight;

    public float scaleX, scaleY;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (playing) {
            long uptimeMillis = SystemClock.uptimeMillis();
            if (movieStartTime == 0) {
                movieStartTime = uptimeMillis;
            }
            if (movie != null) {
                paint.setAntiAlias(true);
                final int relTime;
                int duration = movie.duration();
                // Movies without a duration loop over one second
                if (duration == 0) {
                    duration = 1000;
                }
                // Elapsed time wraps at the duration, for example a start of 1000 ms, a current
                // time of 3500 ms and a duration of 1000 ms give frame time 500.
                relTime = (int) ((uptimeMillis - movieStartTime) % duration);
                movie.setTime(relTime);

                // From API 21 the flagless overload is used; older levels pass ALL_SAVE_FLAG to
                // get the same full save.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                    canvas.saveLayer(0,0,getWidth(),getHeight(),paint);
                } else {
                    canvas.saveLayer(0,0,getWidth(),getHeight(),paint, Canvas.ALL_SAVE_FLAG);
                }
                canvas.scale(scaleX,scaleY);
                // The canvas is already scaled, so the offsets are divided by the scales to land
                // at left/top in view pixels, for example left 50 with scaleX 2 becomes 25, which
                // draws at 50 px.
                movie.draw(canvas,left/scaleX,top/scaleY);
                canvas.restore();
                // Requesting another draw from inside onDraw forms the animation loop for as long
                // as playing and movie stay set.
                invalidate();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centers the scaled movie, for example a view width of 400 and scaledWidth 300 give left
        // 50.
        this.left = (getWidth()-scaledWidth)/2f;
        this.top = (getHeight()-scaledHeight)/2f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int pw;
        int ph;

        if (movie != null) {
            int gifWidth = movie.width();
            int gifHeight = movie.height();
            float scaleX = 1;
            float scaleY = 1;
            // With any mode other than UNSPECIFIED, the scale is the spec size divided by the
            // movie size, up or down, for example a 200 px GIF in a 400 px spec gets 2. The two
            // axes are computed independently, so aspect ratio is not kept. UNSPECIFIED keeps
            // native size.
            if (MeasureSpec.getMode(widthMeasureSpec)!=MeasureSpec.UNSPECIFIED) {
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                if (gifWidth>widthSize) {
                    scaleX = (float) widthSize / gifWidth;
                } else {
                    scaleX = (float) widthSize / gifWidth;
                }
            }
            if (MeasureSpec.getMode(heightMeasureSpec)!=MeasureSpec.UNSPECIFIED) {
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                if (gifHeight > heightSize) {
                    scaleY = (float) heightSize / gifHeight;
                } else {
                    scaleY = (float) heightSize / gifHeight;
                }
            }
            this.scaleY = scaleY;
            this.scaleX = scaleX;
            // The int cast truncates, for example a width of 333 at scale 0.5 gives 166.
            pw = scaledWidth = (int) (gifWidth*scaleX);
            ph = scaledHeight=(int) (gifHeight*scaleY);
        } else {
            // Without a movie, the view falls back to the suggested minimum size and leaves the
            // scale fields untouched.
            pw = getSuggestedMinimumWidth();
            ph = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(pw, ph);
    }
}
