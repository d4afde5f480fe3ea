package app.ad.manager.slot;

import java.util.HashMap;

import ads.manager.AdSlot;

/** The latest ad slot of each position name the script opened. */
public class ReportCache extends HashMap<String, AdSlot> {
    private static final ReportCache INSTANCE = new ReportCache();

    public static ReportCache getInstance() {
        return INSTANCE;
    }
}
