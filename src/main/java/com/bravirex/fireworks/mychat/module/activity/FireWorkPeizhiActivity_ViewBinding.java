/*
 * Links FireWorkPeizhiActivity's five clickable views to its onViewClick method. For each id, the
 * constructor finds the required view under the root, keeps it in a field, and sets a debouncing
 * listener that forwards the clicked view. onViewClick tells the clicks apart by view id. unbind
 * removes every listener and clears every field, and a second call throws because target is
 * already null.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkPeizhiActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private FireWorkPeizhiActivity target;

    /**
     * Each of these five fields holds one clicked view so unbind can detach its listener.
     */
    private View view7f09068d;
    private View view7f090788;
    private View view7f09064c;
    private View view7f090314;
    private View view7f090089;

    @UiThread
    public FireWorkPeizhiActivity_ViewBinding(FireWorkPeizhiActivity target) {
        // Searches for the views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireWorkPeizhiActivity_ViewBinding(final FireWorkPeizhiActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under the root; the quoted text names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        view7f09068d = view;
        // Repeated taps in quick succession are ignored, so a double tap does not start two
        // screens or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This block and the three after it follow the same pattern as the toolbar block: find,
        // keep, forward.
        view = Utils.findRequiredView(source, R.id.video, "method 'onViewClick'");
        view7f090788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text, "method 'onViewClick'");
        view7f09064c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image, "method 'onViewClick'");
        view7f090314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio, "method 'onViewClick'");
        view7f090089 = view;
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
        FireWorkPeizhiActivity target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view's listener is removed before its field is cleared, since the field is the only
        // reference this class keeps to it.
        view7f09068d.setOnClickListener(null);
        view7f09068d = null;
        view7f090788.setOnClickListener(null);
        view7f090788 = null;
        view7f09064c.setOnClickListener(null);
        view7f09064c = null;
        view7f090314.setOnClickListener(null);
        view7f090314 = null;
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
    }
}
