// Stand-in for Huawei AppGallery Connect config (com.huawei.agconnect.config): no agconnect-services.json, so no values.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
