/*
 * Reports whether any name in a shared candidate list resolves to a loadable class, logging each
 * lookup failure through Logger2; checkClasses only delegates to hasAnyClass.
 */
package app.detect.util;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;

/**
 * Probes for presence of target classes.
 */
public final class ClassProbe {
    public static final ClassProbe instance = new ClassProbe();
    /**
     * Built from an empty array, so hasAnyClass returns false unless entries are added to this
     * public list.
     */
    public static final ArrayList<String> candidateClasses = CollectionsKt.arrayListOf(new String[]{});

    /**
     * Returns true as soon as one candidate class can be loaded.
     */
    public final boolean hasAnyClass() {
        Iterator<String> iterator = candidateClasses.iterator();
        while (iterator.hasNext()) {
            try {
                // Class.forName also initializes a found class, and the first match returns true
                // without trying later candidates.
                Class.forName(iterator.next());
                return true;
            } catch (ClassNotFoundException e) {
                String message = e.getMessage();
                // Failures whose exception has a null message are skipped without logging.
                if (message != null) {
                    instance.reportToLog(StringDecoder.decode(new byte[]{}, 243) + message);
                }
            }
        }
        return false;
    }

    public final void reportToLog(String message) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 245), message);
    }

    /**
     * Probes for target class presence.
     */
    public final boolean checkClasses() {
        return hasAnyClass();
    }
}
