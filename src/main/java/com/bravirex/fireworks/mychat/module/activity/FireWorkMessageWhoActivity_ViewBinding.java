/*
 * Butter Knife binding for FireWorkMessageWhoActivity: it assigns the RecyclerView and the
 * RefreshLayout found under the root view to the activity's fields. It also forwards toolbar image
 * clicks to onViewClick through a debouncing listener. unbind clears the fields and the listener
 * and may be called only once.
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

public class FireWorkMessageWhoActivity_ViewBinding implements Unbinder {
  private FireWorkMessageWhoActivity target;

  /**
   * Stored so unbind can remove the listener it attached.
   */
  private View toolbarImageView;

  @UiThread
  public FireWorkMessageWhoActivity_ViewBinding(FireWorkMessageWhoActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkMessageWhoActivity_ViewBinding(final FireWorkMessageWhoActivity target,
      View source) {
    this.target = target;

    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // The field is typed as the RefreshLayout interface, so the view with this id must implement
    // it, or the typed lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FireWorkMessageWhoActivity target = this.target;
    // Calling unbind again after target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;

    // Detaching the listener drops its reference to the activity.
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
