/*
 * Connects FireWorkSecurityActivity's views to its fields and click handler with ButterKnife's
 * helpers, and unbind undoes that. The constructor finds each view under a source view, stores the
 * two text views and two layouts in the activity, and sends clicks on four views to onViewClick.
 * Each clicked view is also kept in a field of this class so unbind can remove its listener.
 * unbind may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private FireWorkSecurityActivity target;

  private View view2131297651;

  private View view2131297599;

  private View view2131297933;

  private View view2131297671;

  @UiThread
  public FireWorkSecurityActivity_ViewBinding(FireWorkSecurityActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkSecurityActivity_ViewBinding(final FireWorkSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time instead of leaving a null field.
    target.phonezhuangtai = Utils.findRequiredViewAsType(source, R.id.phonezhuangtai, "field 'phonezhuangtai'", TextView.class);
    target.wechatzhuangtai = Utils.findRequiredViewAsType(source, R.id.wechatzhuangtai, "field 'wechatzhuangtai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reweixin, "field 'reweixin' and method 'onViewClick'");
    target.reweixin = Utils.castView(view, R.id.reweixin, "field 'reweixin'", RelativeLayout.class);
    view2131297651 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not start
    // the WeChat login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebinding, "field 'rebinding' and method 'onViewClick'");
    target.rebinding = Utils.castView(view, R.id.rebinding, "field 'rebinding'", RelativeLayout.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // toolbar_image and rl_cancel get only a click listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onViewClick'");
    view2131297671 = view;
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
    FireWorkSecurityActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonezhuangtai = null;
    target.wechatzhuangtai = null;
    target.reweixin = null;
    target.rebinding = null;

    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
  }
}
