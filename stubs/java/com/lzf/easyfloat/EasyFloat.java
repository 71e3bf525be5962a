// Stand-in for the EasyFloat library (com.lzf.easyfloat): shows a layout floating over one activity.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

/**
 * The float is added to the activity's decor view, so it only ever shows over that activity:
 * other activities (including the filtered ones) never show it, and it cannot be dragged.
 */
public class EasyFloat {
    private static final String FLOAT_TAG = "EasyFloat";

    private final Activity mActivity;
    private int mGravity = Gravity.START | Gravity.TOP;
    private int mLayoutId;
    private OnInvokeView mInvokeView;

    private EasyFloat(Activity activity) {
        mActivity = activity;
    }

    public static EasyFloat with(Activity activity) {
        return new EasyFloat(activity);
    }

    public EasyFloat setSidePattern(SidePattern sidePattern) {
        // Ignores the argument and always pins the float top centre, where the library makes a
        // dragged float snap to the chosen side.
        mGravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        return this;
    }

    public EasyFloat setFilter(Class<?>... classes) {
        return this;
    }

    public EasyFloat setDragEnable(boolean dragEnable) {
        return this;
    }

    public EasyFloat setLayout(int layoutId, OnInvokeView invokeView) {
        mLayoutId = layoutId;
        mInvokeView = invokeView;
        return this;
    }

    /** Does nothing while a float is already showing over this activity. */
    public void show() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        if (decor.findViewWithTag(FLOAT_TAG) != null) {
            return;
        }
        View view = LayoutInflater.from(mActivity).inflate(mLayoutId, decor, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = mGravity;
        view.setTag(FLOAT_TAG);
        decor.addView(view, params);
        mInvokeView.invoke(view);
    }

    public static void dismiss(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = decor.findViewWithTag(FLOAT_TAG);
        if (view != null) {
            decor.removeView(view);
        }
    }
}
