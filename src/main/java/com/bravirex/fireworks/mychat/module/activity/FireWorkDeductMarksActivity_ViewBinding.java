/*
 * ButterKnife-style binder for FireWorkDeductMarksActivity. It finds the text view, list and
 * refresh layout under a root view and assigns them to the activity's fields. It also routes
 * clicks on the toolbar image to onViewClick through a debouncing listener. unbind reverses all of
 * this and may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FireWorkDeductMarksActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind nulls it to mark them cleared.
     */
    private FireWorkDeductMarksActivity target;

    /**
     * Keeps the clicked view so unbind can detach its listener later.
     */
    private View view2131297933;

    @UiThread
    public FireWorkDeductMarksActivity_ViewBinding(FireWorkDeductMarksActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireWorkDeductMarksActivity_ViewBinding(final FireWorkDeductMarksActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change surfaces here at bind time.
        target.deduct_marks_tv = Utils.findRequiredViewAsType(source, R.id.deduct_marks_tv, "field 'deduct_marks_tv'", TextView.class);
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        view2131297933 = view;
        // The debouncing listener drops repeated clicks arriving in quick succession, so a double
        // tap calls finish only once.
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
        FireWorkDeductMarksActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deduct_marks_tv = null;
        target.re = null;
        target.refreshLayout = null;

        // Detaching the listener stops the view from keeping a reference to the activity.
        view2131297933.setOnClickListener(null);
        view2131297933 = null;
    }
}
