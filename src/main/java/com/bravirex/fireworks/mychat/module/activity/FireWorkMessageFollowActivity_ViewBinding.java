/*
 * Butter Knife binding for FireWorkMessageFollowActivity: it assigns the TabLayout and the
 * ViewPager found under the root view to the activity's fields. It also forwards toolbar image
 * clicks to onViewClick through a debouncing listener. unbind clears the fields and the listener,
 * and throws if called twice.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravirex.fireworks.mychat.R;

public class FireWorkMessageFollowActivity_ViewBinding implements Unbinder {
  private FireWorkMessageFollowActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View toolbarImageView;

  @UiThread
  public FireWorkMessageFollowActivity_ViewBinding(FireWorkMessageFollowActivity target) {
    // Defaults the search root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkMessageFollowActivity_ViewBinding(final FireWorkMessageFollowActivity target,
      View source) {
    this.target = target;

    View view;
    // Both lookups are required; a layout lacking either id or holding another view type fails at
    // bind time.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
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
    FireWorkMessageFollowActivity target = this.target;
    // target doubles as the "still bound" flag; a null value means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    // Clearing the listener releases the captured activity reference.
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
