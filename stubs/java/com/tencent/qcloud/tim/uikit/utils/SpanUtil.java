// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): holder of the click-span callback type.
package com.tencent.qcloud.tim.uikit.utils;

public class SpanUtil {
    public static class SpanBuilder {
        public interface ClickSpanCallback {
            void onClick();
        }
    }
}
