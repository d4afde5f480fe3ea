/*
 * Checks the custom text and image views by measuring, laying out and drawing them on a 300 × 300
 * bitmap canvas inside a Robolectric activity. TextLineHelper.showMessage adds JustifiedTextView
 * lines to a layout, AutoSizeTextView limits its text size, and GifView draws a movie in a loop.
 * layOut fixes the width exactly and leaves the height unspecified, so each view picks its own
 * height.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.app.textview.JustifiedTextView;
import com.landeza.GifView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));

    /**
     * The view is measured to an exact width with a free height, then laid out at its measured
     * size, which draw and getLayout need.
     */
    private void layOut(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void justifiedLinesAreAddedAndDrawn() {
        LinearLayout box = new LinearLayout(activity);
        // The cast below relies on showMessage adding a JustifiedTextView as the first child.
        TextLineHelper.showMessage("ab", box);
        assertTrue(box.getChildCount() > 0);
        JustifiedTextView view = (JustifiedTextView) box.getChildAt(0);
        view.setText("\u3000\u3000first line\nsecond line\nthird line\nok");
        layOut(view, 120);
        assertTrue(view.getLayout().getLineCount() > 2);
        // Drawing the multi-line text runs the justifying draw path; the test passes as long as it
        // completes without throwing.
        view.draw(canvas);
    }

    @Test
    public void aNullMessageAddsAnEmptyLine() {
        LinearLayout box = new LinearLayout(activity);
        TextLineHelper.showMessage(null, box);
        assertEquals(1, box.getChildCount());
        assertEquals("", ((JustifiedTextView) box.getChildAt(0)).getText().toString());
    }

    @Test
    public void autoSizeTextStaysWithinItsLimits() {
        AutoSizeTextView view = new AutoSizeTextView(activity);
        // 500 px is far above the size the view allows, so the draw has to bring it down.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 500);
        view.setText("size");
        layOut(view, 200);
        view.draw(canvas);
        float density = activity.getResources().getDisplayMetrics().density;
        // The expected size is 14 dp converted to pixels with rounding; at density 1 that is (int)
        // 14.5 = 14.
        assertEquals((int) (14 * density + 0.5f), view.getTextSize(), 0.01);
    }

    @Test
    public void gifViewPlaysItsMovieInALoop() throws Exception {
        GifView view = new GifView(activity);
        layOut(view, 100);
        // With no movie set, the view measures 0 wide even under an exact 100 px spec.
        assertEquals(0, view.getMeasuredWidth());
        // the host has no GIF decoder: a movie with no frames, as a decoder without one gives
        Constructor<Movie> movie = Movie.class.getDeclaredConstructor(long.class);
        movie.setAccessible(true);
        view.movie = movie.newInstance(1L);
        view.paint = new Paint();
        view.playing = true;
        // The main looper's clock moves on 10 ms before drawing, and the draw must store the
        // current uptime as movieStartTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        view.draw(canvas);
        assertEquals(SystemClock.uptimeMillis(), view.movieStartTime);
        // The paint set on the view is switched to anti-aliasing by the draw.
        assertTrue(view.paint.isAntiAlias());
    }
}
