/*
 * Binds a login activity's views. Four fields are assigned from views found under the source root.
 * Six views get a listener that forwards clicks to the activity's onViewClick, which then tells
 * them apart by the clicked view. The single-argument constructor uses the activity window's decor
 * view as that root, so the layout must already be set or the required lookups throw. unbind
 * reverses the work once: it clears the activity reference, the four fields and the six listeners.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.view.FireWorkSrcScrollFrameLayout;

public class FireWorkLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, and the repeat check there tests for that.
   */
  private FireWorkLoginActivity target;

  /**
   * Each of these six fields holds a clicked view only so unbind can remove its listener.
   */
  private View view2131296557;

  private View view2131297356;

  private View view2131297390;

  private View view2131297384;

  private View view2131296868;

  private View view2131296344;

  @UiThread
  public FireWorkLoginActivity_ViewBinding(FireWorkLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkLoginActivity_ViewBinding(final FireWorkLoginActivity target, View source) {
    this.target = target;

    View view;
    // bom_layout is both a field and a click target, so the view is found once, cast to
    // LinearLayout for the field and reused for the listener; the message names both uses, so a
    // failed lookup reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.bom_layout, "field 'bom_layout' and method 'onViewClick'");
    target.bom_layout = Utils.castView(view, R.id.bom_layout, "field 'bom_layout'", LinearLayout.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call, which throws if the
    // view is missing or of another type.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.miyou_bg_login_layout = Utils.findRequiredViewAsType(source, R.id.miyou_bg_login_layout, "field 'miyou_bg_login_layout'", LinearLayout.class);
    target.scrollbg_login_layout = Utils.findRequiredViewAsType(source, R.id.scrollbg_login_layout, "field 'scrollbg_login_layout'", FireWorkSrcScrollFrameLayout.class);
    // From here on the views are only click targets: no activity field stores them, only the
    // reference saved for unbind.
    view = Utils.findRequiredView(source, R.id.wechatlogin, "method 'onViewClick'");
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text, "method 'onViewClick'");
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonelogin, "method 'onViewClick'");
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clauseText, "method 'onViewClick'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreetext, "method 'onViewClick'");
    view2131296344 = view;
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
    FireWorkLoginActivity target = this.target;
    // A second call throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bom_layout = null;
    target.iv_select = null;
    target.miyou_bg_login_layout = null;
    target.scrollbg_login_layout = null;

    // Each listener is removed and its reference nulled, so this binding no longer holds the
    // views.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
