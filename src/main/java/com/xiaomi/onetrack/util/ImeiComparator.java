package com.xiaomi.onetrack.util;

import java.util.Comparator;

/** Orders device ids: shorter first, then by text. */
public class ImeiComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
    }
}
