/*
 * Sends a back-key press through BackKeyListener to an SdkWebView hosted in a Robolectric activity
 * and checks both outcomes. With an earlier page in its history, the listener loads that page and
 * consumes the key. For a page built with false as its second argument, it consumes the key and
 * finishes the host activity.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyListenerTest {
    @Test
    public void backGoesToTheEarlierPageOrClosesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkWebView page = new SdkWebView(activity, true);
        page.loadUrl("https://pages.test/1");
        // With a single page loaded there is no earlier page, so the listener returns false and
        // does not finish the activity, which the isFinishing check below confirms.
        assertFalse(back(page));
        page.loadUrl("https://pages.test/2");
        assertTrue(back(page));
        assertEquals("https://pages.test/1", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // A page built with false consumes the key and finishes the activity instead of
        // navigating, even though nothing was loaded into it.
        assertTrue(back(new SdkWebView(activity, false)));
        assertTrue(activity.isFinishing());
    }

    private static boolean back(SdkWebView page) {
        // Each press builds a fresh listener and sends only an ACTION_DOWN event, with no matching
        // ACTION_UP.
        return new BackKeyListener(page).onKey(page.getWebView(), KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
