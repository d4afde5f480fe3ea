/*
 * Checks that BaseAdapter.init calls the wrapped adapter's vInit exactly once and returns its
 * false result.
 */
package com.android.vinterface.util.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {
    @Test
    public void pluginInitRunsTheAdapterOnce() {
        int[] calls = {0};
        BaseAdapter plugin = new BaseAdapter(new FakeAdapter() {
            @Override
            public boolean vInit(Activity activity) {
                // Returns false on the first call and true after that, so a second call would
                // change both the count and the result.
                return ++calls[0] > 1;
            }
        });
        assertFalse(plugin.init(null));
        assertEquals(1, calls[0]);
    }
}
