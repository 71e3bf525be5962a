// Stand-in for the gift effect library (com.tencent.special): the full-screen effect area (plays nothing).
package com.tencent.special.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BigGiftEffectView extends FrameLayout {

    public BigGiftEffectView(Context context) {
        super(context);
    }

    public BigGiftEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
