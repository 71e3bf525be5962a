// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata): events are only written to the log when LOG_ON.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON;

    /**
     * This stub does nothing here, while TalkingData starts its session and reporting.
     */
    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        if (LOG_ON) {
            Log.d("TCAgent", eventId + " " + label + " " + params);
        }
    }
}
