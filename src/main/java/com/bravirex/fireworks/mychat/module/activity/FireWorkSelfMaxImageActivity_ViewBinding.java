/*
 * Stores FireWorkSelfMaxImageActivity's pager and radio group in its fields and sends
 * toolbar_image clicks to onViewClick; unbind clears the fields and removes that listener, and may
 * run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.view.FireWorkMaxImageViewPager;

public class FireWorkSelfMaxImageActivity_ViewBinding implements Unbinder {
  private FireWorkSelfMaxImageActivity target;

  private View view2131297933;

  @UiThread
  public FireWorkSelfMaxImageActivity_ViewBinding(FireWorkSelfMaxImageActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkSelfMaxImageActivity_ViewBinding(final FireWorkSelfMaxImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the view is missing or is not a FireWorkMaxImageViewPager.
    target.imageBrowseViewPager = Utils.findRequiredViewAsType(source, R.id.imageBrowseViewPager, "field 'imageBrowseViewPager'", FireWorkMaxImageViewPager.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131297933 = view;
    // The debouncing listener ignores rapid repeat taps on the back control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWorkSelfMaxImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBrowseViewPager = null;
    target.radiogroup = null;

    // The stored toolbar view loses its listener, which drops that listener's reference to the
    // activity.
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
  }
}
