// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): constants.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    /** Version written into custom message payloads. */
    public static final int version = 1;
}
