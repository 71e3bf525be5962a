/*
 * Butter Knife binding for the follow fragment: it assigns the list and refresh views found in the
 * inflated layout to the fragment's fields and clears them in unbind.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FireWorkMyfollowFragment_ViewBinding implements Unbinder {
  private FireWorkMyfollowFragment target;

  @UiThread
  public FireWorkMyfollowFragment_ViewBinding(FireWorkMyfollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type, so the layout must contain both views.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkMyfollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;
  }
}
