// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud): a device id that stays the same for the process.
package com.ishumei.smantifraud;

import java.util.Map;
import java.util.UUID;

public class SmAntiFraud {
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

    public static void track(String event, String value, Map<String, Object> extra) {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
