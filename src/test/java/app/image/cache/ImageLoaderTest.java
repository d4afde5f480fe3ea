/*
 * Exercises the shared ImageLoader under Robolectric in three ways. An image compressed for a URL
 * is written to a file whose path memoryCache keeps, then comes back through loadImage. A
 * malformed URL ends in onError. deliver hands a bitmap to the listeners registered under a key in
 * pendingCallbacks. Each test idles the main looper so that callbacks queued there run before the
 * assertions.
 */
package app.image.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void aStoredImageIsServedFromTheCaches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader loader = ImageLoader.sharedInstance();
        String url = "http://127.0.0.1/a.png";
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The compressed image, at quality 90, is stored under the URL; memoryCache maps that URL
        // to the path of the written file.
        loader.compressImage(context, 90, url, image);
        File stored = new File(loader.memoryCache.get(url));
        // A non-zero file length shows that the compressed bytes reached disk, not just an entry
        // in the map.
        assertTrue(stored.length() > 0);
        assertTrue(loader.isCached(url));

        // A one-element array lets the anonymous listener hand its bitmap back to the test method.
        final Bitmap[] loaded = new Bitmap[1];
        loader.loadImage(context, url, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(String u, Bitmap bitmap) {
                loaded[0] = bitmap;
            }

            @Override
            public void onError(String u, String error) {
            }
        });
        // Loading finishes asynchronously, so the loop sleeps 20 ms and runs queued main-looper
        // work, up to 100 rounds, about two seconds.
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(loaded[0]);
        // A width of 40 matches the bitmap created above, so what came back is the stored image.
        assertEquals(40, loaded[0].getWidth());
    }

    /**
     * Keeps the last bitmap or error message given to it, so a test can check which callback ran.
     */
    private static class Result implements ImageLoader.LoadListener {
        Bitmap image;
        String error;

        @Override
        public void onLoaded(String u, Bitmap bitmap) {
            image = bitmap;
        }

        @Override
        public void onError(String u, String e) {
            error = e;
        }
    }

    @Test
    public void aBadUrlReachesTheListenerAsAnError() {
        Result result = new Result();
        // "not a url" has no scheme, so the load can only fail, and the error must still reach the
        // listener.
        ImageLoader.sharedInstance().loadImage(RuntimeEnvironment.getApplication(), "not a url", result);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(result.error);
    }

    /**
     * Native graphics mode gives real pixel storage, so getPixel reads actual values. A fresh
     * ARGB_8888 bitmap holds zeros, which is fully transparent, and pixel 0,0 must still read 0
     * after delivery.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTransparentImageReachesListenersTransparent() {
        ImageLoader loader = ImageLoader.sharedInstance();
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Result result = new Result();
        CopyOnWriteArraySet<ImageLoader.LoadListener> listeners = new CopyOnWriteArraySet<>();
        listeners.add(result);
        // The listener set is put under key "t" directly, with no download, so that deliver finds
        // listeners waiting for that key.
        loader.pendingCallbacks.put("t", listeners);
        loader.deliver("t", image);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result.error);
        assertEquals(0, result.image.getPixel(0, 0));
    }
}
