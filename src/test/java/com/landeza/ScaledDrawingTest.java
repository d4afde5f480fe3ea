/*
 * Checks two drawing calculations under Robolectric: how GifView scales a movie larger than its
 * exact measure specs, and where JustifiedTextView puts the glyphs of its last line.
 * ShadowLargeMovie makes a Movie report 400 × 300, and ShadowCanvas records each drawn text with
 * its position. The movie is built by reflection, as the canvas test in the text views suite also
 * does.
 */
package com.landeza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.view.View;

import com.app.textview.JustifiedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class ScaledDrawingTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A 400 x 300 animation, as the host has no GIF decoder. */
    @Implements(Movie.class)
    public static class ShadowLargeMovie {
        @Implementation
        protected int width() {
            return 400;
        }

        @Implementation
        protected int height() {
            return 300;
        }
    }

    /**
     * Builds an EXACTLY spec, so the view is given that size and does not choose its own.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * The shadow applies only to this test, so here Movie.width() and height() report 400 and 300.
     */
    @Test
    @Config(shadows = ShadowLargeMovie.class)
    public void gifLargerThanItsViewShrinksToFit() throws Exception {
        GifView view = new GifView(activity);
        Constructor<Movie> movie = Movie.class.getDeclaredConstructor(long.class);
        movie.setAccessible(true);
        view.movie = movie.newInstance(1L);
        // Fitting 400 × 300 into 200 × 100 gives a width ratio of 0.5 and a height ratio of 1/3;
        // scaleX must come out as 200 / 400 = 0.5.
        view.measure(exactly(200), exactly(100));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
        assertEquals(0.5f, view.scaleX, 0.001f);
    }

    @Test
    public void lastLineKeepsTheFractionalSpacing() {
        JustifiedTextView view = new JustifiedTextView(activity);
        view.setText("abcd\nxyz");
        view.measure(exactly(99), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas();
        // onDraw is called directly on a plain Canvas, whose shadow keeps a history of every
        // drawText call.
        view.onDraw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // the host measures glyphs as zero wide: "abcd" spreads 99 pixels over four gaps, and "z" sits two gaps in
        ShadowCanvas.TextHistoryEvent z = drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1);
        assertEquals("z", z.text);
        // 2 * 99 / 4f is 49.5; if the gap were rounded to 24 pixels, z would sit at 48 and fail
        // this check.
        assertEquals(2 * 99 / 4f, z.x, 0.01f);
    }
}
