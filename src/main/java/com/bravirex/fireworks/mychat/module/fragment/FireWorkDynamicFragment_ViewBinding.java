/*
 * Binds FireWorkDynamicFragment's tab layout and view pager from its root view, and clears them on
 * unbind in the ButterKnife style.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.google.android.material.tabs.TabLayout;

public class FireWorkDynamicFragment_ViewBinding implements Unbinder {
  private FireWorkDynamicFragment target;

  @UiThread
  public FireWorkDynamicFragment_ViewBinding(FireWorkDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type,
    // instead of leaving a null field.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkDynamicFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    // Clearing the fields drops the fragment's references to views that are going away.
    target.viewpager = null;
  }
}
