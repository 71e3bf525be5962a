/*
 * Binds FireWorkMessageFansFragment's list and refresh layout from its root view, and clears both
 * on unbind in the ButterKnife style.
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

public class FireWorkMessageFansFragment_ViewBinding implements Unbinder {
  private FireWorkMessageFansFragment target;

  @UiThread
  public FireWorkMessageFansFragment_ViewBinding(FireWorkMessageFansFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type,
    // instead of leaving a null field.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkMessageFansFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    // Clearing the fields drops the fragment's references to views that are going away.
    target.refreshLayout = null;
  }
}
