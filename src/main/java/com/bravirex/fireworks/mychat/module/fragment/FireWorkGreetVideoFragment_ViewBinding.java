/*
 * Binds the fragment's grid and empty-state layout from the inflated view, and nulls both fields
 * on unbind.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkGreetVideoFragment_ViewBinding implements Unbinder {
  private FireWorkGreetVideoFragment target;

  @UiThread
  public FireWorkGreetVideoFragment_ViewBinding(FireWorkGreetVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name is used in that error.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkGreetVideoFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
  }
}
