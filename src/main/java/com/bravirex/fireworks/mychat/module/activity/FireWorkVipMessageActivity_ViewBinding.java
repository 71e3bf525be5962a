/*
 * Butter Knife binder for FireWorkVipMessageActivity. It looks up the toolbar back image, stores
 * it in the activity's toolbar_image field and routes its clicks to onViewClick. unbind reverses
 * both steps and may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkVipMessageActivity_ViewBinding implements Unbinder {
  private FireWorkVipMessageActivity target;

  private View view7f09068d;

  @UiThread
  public FireWorkVipMessageActivity_ViewBinding(FireWorkVipMessageActivity target) {
    // Using the window's decor view as the root lets the lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkVipMessageActivity_ViewBinding(final FireWorkVipMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // used in that error. A layout without toolbar_image fails here at bind time rather than later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "field 'toolbar_image' and method 'onViewClick'");
    target.toolbar_image = Utils.castView(view, R.id.toolbar_image, "field 'toolbar_image'", ImageView.class);
    // The view is also kept here so that unbind can detach the click listener after the activity's
    // field is nulled.
    view7f09068d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener suppresses rapid repeat taps, so finish is not triggered twice
        // by a double tap.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkVipMessageActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_image = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds a
    // callback into the activity.
    view7f09068d.setOnClickListener(null);
    view7f09068d = null;
  }
}
