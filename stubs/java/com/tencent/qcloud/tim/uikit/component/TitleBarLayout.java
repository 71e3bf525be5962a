// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): chat title bar built in code.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Back arrow, middle title, a centre group (two avatars and the intimacy level, hidden until
 * shown) and the right icon.
 */
public class TitleBarLayout extends LinearLayout {
    private final TextView leftText;
    private final TextView middleTitle;
    private final RelativeLayout centerGroup;
    private final ImageView leftIM;
    private final ImageView rightIM;
    private final TextView cronyNum;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(48 * dp);
        leftText = new TextView(context);
        leftText.setText("<");
        leftText.setTextSize(20);
        leftText.setPadding(12 * dp, 0, 12 * dp, 0);
        addView(leftText);
        middleTitle = new TextView(context);
        middleTitle.setTextSize(17);
        middleTitle.setSingleLine(true);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        centerGroup = new RelativeLayout(context);
        centerGroup.setVisibility(GONE);
        leftIM = new CircleImageView(context);
        leftIM.setId(generateViewId());
        centerGroup.addView(leftIM, new RelativeLayout.LayoutParams(32 * dp, 32 * dp));
        cronyNum = new TextView(context);
        cronyNum.setId(generateViewId());
        RelativeLayout.LayoutParams numParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        numParams.addRule(RelativeLayout.RIGHT_OF, leftIM.getId());
        numParams.addRule(RelativeLayout.CENTER_VERTICAL);
        centerGroup.addView(cronyNum, numParams);
        rightIM = new CircleImageView(context);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(32 * dp, 32 * dp);
        rightParams.addRule(RelativeLayout.RIGHT_OF, cronyNum.getId());
        centerGroup.addView(rightIM, rightParams);
        addView(centerGroup);
        rightIcon = new ImageView(context);
        rightIcon.setPadding(12 * dp, 0, 12 * dp, 0);
        addView(rightIcon, new LayoutParams(48 * dp, 48 * dp));
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public RelativeLayout getmCenterGroup() {
        return centerGroup;
    }

    public ImageView getLeftIM() {
        return leftIM;
    }

    public ImageView getRightIM() {
        return rightIM;
    }

    public TextView getCronyNum() {
        return cronyNum;
    }
}
