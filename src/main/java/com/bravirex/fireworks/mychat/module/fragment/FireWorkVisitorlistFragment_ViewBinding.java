/*
 * Connects FireWorkVisitorlistFragment to its layout: the constructor finds the RecyclerView and
 * the empty-state LinearLayout in the given root view and stores them in the fragment's fields,
 * and unbind clears them again. unbind works only once per binding, because it nulls target first
 * and a second call then throws.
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

public class FireWorkVisitorlistFragment_ViewBinding implements Unbinder {
  private FireWorkVisitorlistFragment target;

  @UiThread
  public FireWorkVisitorlistFragment_ViewBinding(FireWorkVisitorlistFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkVisitorlistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
  }
}
