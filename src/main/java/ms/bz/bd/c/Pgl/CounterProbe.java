/*
 * Returns CounterHolder's count as a string, read while holding the holder's lock; getCount
 * failing gives "-1", while a null holder throws NullPointerException.
 */
package ms.bz.bd.c.Pgl;

import java.util.Objects;

public final class CounterProbe extends ProbeRegistry.Probe {
    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable {
        CounterHolder counter = CounterHolder.getInstance(ContextHolder.getInstance().getContext());
        Objects.requireNonNull(counter);
        int value = 0;
        try {
            synchronized (counter) {
                value = counter.getCount();
            }
        } catch (Exception e) {
            value = -1;
        }
        return "" + value;
    }
}
