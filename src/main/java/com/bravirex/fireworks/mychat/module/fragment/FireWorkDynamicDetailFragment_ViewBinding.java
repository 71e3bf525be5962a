/*
 * Connects FireWorkDynamicDetailFragment to its layout. The constructor finds the list, refresh
 * layout and empty-state view in `source`, assigns them to the fragment's fields, and sends clicks
 * on the publish button to onViewClick through a debouncing listener. unbind clears those fields
 * and the click listener; it may be called only once per binding.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FireWorkDynamicDetailFragment_ViewBinding implements Unbinder {
  private FireWorkDynamicDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f090513;

  @UiThread
  public FireWorkDynamicDetailFragment_ViewBinding(final FireWorkDynamicDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with the quoted field name if an id is missing or has the
    // wrong type.
    target.redy = Utils.findRequiredViewAsType(source, R.id.redy, "field 'redy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.put_dynamic_layout, "method 'onViewClick'");
    view7f090513 = view;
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
    FireWorkDynamicDetailFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redy = null;
    target.refreshLayout = null;
    target.nolin = null;

    view7f090513.setOnClickListener(null);
    view7f090513 = null;
  }
}
