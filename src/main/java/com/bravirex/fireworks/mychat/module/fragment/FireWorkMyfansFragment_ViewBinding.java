/*
 * Butter Knife binding for the fans fragment: the constructor looks up the list and refresh views
 * in the inflated layout and stores them in the fragment's fields, and unbind clears them again.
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

public class FireWorkMyfansFragment_ViewBinding implements Unbinder {
  private FireWorkMyfansFragment target;

  @UiThread
  public FireWorkMyfansFragment_ViewBinding(FireWorkMyfansFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkMyfansFragment target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;
  }
}
