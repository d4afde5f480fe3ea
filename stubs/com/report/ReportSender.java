// Stand-in for the event-log SDK's sender: it keeps each event it is given (name and parameters as text).
package com.report;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportSender {
    public static final List<Map.Entry<String, Map<String, String>>> SENT = new ArrayList<>();

    private ReportSender() {
    }

    public static synchronized void sendEvent(String event, Map<String, ?> params) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            values.put(param.getKey(), String.valueOf(param.getValue()));
        }
        SENT.add(Map.entry(event, values));
    }
}
