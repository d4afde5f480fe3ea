/* Stand-in for the security module's counter: it goes up by one each time it is read in this run of the app. */
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class CounterHolder {
    private static final CounterHolder INSTANCE = new CounterHolder();
    private int count;

    public static CounterHolder getInstance(Context context) {
        return INSTANCE;
    }

    public int getCount() {
        return count++;
    }
}
