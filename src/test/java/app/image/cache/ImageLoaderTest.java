package app.image.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void aStoredImageIsServedFromTheCaches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader loader = ImageLoader.sharedInstance();
        String url = "http://127.0.0.1/a.png";
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        loader.compressImage(context, 90, url, image);
        File stored = new File(loader.memoryCache.get(url));
        assertTrue(stored.length() > 0);
        assertTrue(loader.isCached(url));

        final Bitmap[] loaded = new Bitmap[1];
        loader.loadImage(context, url, new ImageLoader.AppointEventListener() {
            @Override
            public void onLoaded(String u, Bitmap bitmap) {
                loaded[0] = bitmap;
            }

            @Override
            public void onError(String u, String error) {
            }
        });
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(loaded[0]);
        assertEquals(40, loaded[0].getWidth());
    }
}
