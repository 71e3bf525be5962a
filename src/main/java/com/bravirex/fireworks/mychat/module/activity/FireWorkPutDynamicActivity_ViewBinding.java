/*
 * Binds FireWorkPutDynamicActivity's views to its fields and routes clicks to its handler. The
 * constructor looks up each required view in source and casts it to the field's type. Clicks on
 * im_start, input_layout, put_dy and toolbar_image all go to onViewClick through debouncing
 * listeners. unbind reverses this by nulling the fields and detaching the listeners, and it may
 * run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.bravirex.fireworks.mychat.R;

public class FireWorkPutDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    private FireWorkPutDynamicActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View view7f090310;
    private View view7f09033e;
    private View view7f090512;
    private View view7f09068d;

    @UiThread
    public FireWorkPutDynamicActivity_ViewBinding(FireWorkPutDynamicActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireWorkPutDynamicActivity_ViewBinding(final FireWorkPutDynamicActivity target, View source) {
        this.target = target;

        View view;
        // The "Required" lookups fail with a message naming the field when the id is missing.
        target.inpyt_num_tv = Utils.findRequiredViewAsType(source, R.id.inpyt_num_tv, "field 'inpyt_num_tv'", TextView.class);
        target.input_et_cont = Utils.findRequiredViewAsType(source, R.id.input_et_cont, "field 'input_et_cont'", EditText.class);
        target.m_video = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'm_video'", JZVideoPlayerStandard.class);
        view = Utils.findRequiredView(source, R.id.im_start, "field 'im_start' and method 'onViewClick'");
        target.im_start = Utils.castView(view, R.id.im_start, "field 'im_start'", ImageView.class);
        view7f090310 = view;
        // The debouncing listener ignores a click that follows too closely after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.input_layout, "field 'input_layout' and method 'onViewClick'");
        target.input_layout = Utils.castView(view, R.id.input_layout, "field 'input_layout'", LinearLayout.class);
        view7f09033e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // put_dy and toolbar_image have no fields; only their click listeners are bound.
        view = Utils.findRequiredView(source, R.id.put_dy, "method 'onViewClick'");
        view7f090512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        view7f09068d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FireWorkPutDynamicActivity target = this.target;
        // A second call throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inpyt_num_tv = null;
        target.input_et_cont = null;
        target.m_video = null;
        target.im_start = null;
        target.recyclerView = null;
        target.input_layout = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        view7f090310.setOnClickListener(null);
        view7f090310 = null;
        view7f09033e.setOnClickListener(null);
        view7f09033e = null;
        view7f090512.setOnClickListener(null);
        view7f090512 = null;
        view7f09068d.setOnClickListener(null);
        view7f09068d = null;
    }
}
