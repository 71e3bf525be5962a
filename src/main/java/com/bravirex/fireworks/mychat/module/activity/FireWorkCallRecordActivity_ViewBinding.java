/*
 * Butter Knife binding for FireWorkCallRecordActivity. It looks up the list and refresh layout by
 * id, assigns them to the activity's fields, and routes toolbar_image clicks to onViewClick.
 * unbind reverses all of this.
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

public class FireWorkCallRecordActivity_ViewBinding implements Unbinder {
  private FireWorkCallRecordActivity target;

  private View toolbarImageView;

  @UiThread
  public FireWorkCallRecordActivity_ViewBinding(FireWorkCallRecordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkCallRecordActivity_ViewBinding(final FireWorkCallRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    // The debouncing listener drops clicks that arrive too close together before they reach
    // onViewClick.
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
    FireWorkCallRecordActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;

    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
