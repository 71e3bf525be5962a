// Stand-in for the BGAProgressBar library (cn.bingoogolapple.progressbar): a horizontal ProgressBar with dp2px.
package cn.bingoogolapple.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // Ignores the library's attributes and modes, so this is always a plain horizontal bar.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
