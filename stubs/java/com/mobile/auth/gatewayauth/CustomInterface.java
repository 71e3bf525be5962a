// Stand-in for the carrier one-key login SDK's custom view click callback (com.mobile.auth.gatewayauth.CustomInterface).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
