/*
 * Connects FireWorkOnlineNotifyActivity to its layout by finding the RecyclerView and refresh
 * layout under a root view and assigning them to the activity's fields. It also routes clicks on
 * the toolbar image to onViewClick. unbind undoes all of this and may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FireWorkOnlineNotifyActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind is detected.
     */
    private FireWorkOnlineNotifyActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View view7f09068d;

    @UiThread
    public FireWorkOnlineNotifyActivity_ViewBinding(FireWorkOnlineNotifyActivity target) {
        // Searches for the bound views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireWorkOnlineNotifyActivity_ViewBinding(final FireWorkOnlineNotifyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under the root or the view has the wrong type;
        // the quoted text names the field in that error.
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        view7f09068d = view;
        // Repeated taps in quick succession are ignored, so finish is not triggered twice by a
        // double tap.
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
        FireWorkOnlineNotifyActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and the listener releases the references between the views and the
        // activity.
        target.re = null;
        target.refreshLayout = null;

        view7f09068d.setOnClickListener(null);
        view7f09068d = null;
    }
}
