/*
 * Butter Knife binder for FireWorkVisitorlistActivity. It fills the activity's RecyclerView and
 * empty-state layout fields and wires the toolbar back image to onViewClick. unbind clears the
 * fields, the listener and the stored view, and may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkVisitorlistActivity_ViewBinding implements Unbinder {
  private FireWorkVisitorlistActivity target;

  private View view7f09068d;

  @UiThread
  public FireWorkVisitorlistActivity_ViewBinding(FireWorkVisitorlistActivity target) {
    // The decor view is the lookup root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkVisitorlistActivity_ViewBinding(final FireWorkVisitorlistActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the expected class.
    // A layout change that breaks either rule fails at bind time.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    // The back image has no field in the activity; only its click is bound. The view is held in
    // view7f09068d solely so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f09068d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks reach onViewClick through a debouncing listener, so rapid repeat taps are
        // suppressed.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkVisitorlistActivity target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;

    // The listener is detached before the reference is dropped, so the view stops pointing back at
    // the activity.
    view7f09068d.setOnClickListener(null);
    view7f09068d = null;
  }
}
