/*
 * ButterKnife-style binder for FireWorkDisplayActivity. It finds five views under a root view and
 * assigns them to the activity's fields. It also routes clicks on the jieting and guaduan buttons
 * to onViewClick through debouncing listeners. unbind nulls the fields, detaches both listeners
 * and may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.view.FireWorkJZVideoPlayerStandardLoopVideo;

public class FireWorkDisplayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind nulls it to mark them cleared.
     */
    private FireWorkDisplayActivity target;

    /**
     * Keeps the jieting button so unbind can detach its listener.
     */
    private View view2131297171;

    /**
     * Keeps the guaduan button so unbind can detach its listener.
     */
    private View view2131297005;

    @UiThread
    public FireWorkDisplayActivity_ViewBinding(FireWorkDisplayActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireWorkDisplayActivity_ViewBinding(final FireWorkDisplayActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view's type differs, including
        // the custom video player class.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", FireWorkJZVideoPlayerStandardLoopVideo.class);
        target.relt_yuyin = Utils.findRequiredViewAsType(source, R.id.relt_yuyin, "field 'relt_yuyin'", RelativeLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
        target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", TextView.class);
        // Both buttons call the same onViewClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.jieting, "method 'onViewClick'");
        view2131297171 = view;
        // The debouncing listener drops repeated clicks arriving in quick succession, so one tap
        // posts one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guaduan, "method 'onViewClick'");
        view2131297005 = view;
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
        FireWorkDisplayActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.relt_yuyin = null;
        target.image = null;
        target.nickname_text = null;
        target.guanzhu = null;

        // Detaching both listeners stops the buttons from keeping a reference to the activity.
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
    }
}
