/*
 * Connects FireWorkSettingActivity's layout to its fields and click handler as the butterknife
 * binding for that activity. The constructor looks up five views into the activity's fields and
 * eight clickable views, each given a DebouncingOnClickListener that calls onViewClick with the
 * tapped view. It keeps references to the clickable views so that unbind can remove their
 * listeners and null every field; unbind can succeed only once per binding.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkSettingActivity_ViewBinding implements Unbinder {
  private FireWorkSettingActivity target;

  private View retongyongView;

  private View logoutView;

  private View resecurityView;

  private View toolbarImageView;

  private View yinsiLayoutView;

  private View feedbackLayoutView;

  private View logLayoutView;

  private View agreeLayoutView;

  @UiThread
  public FireWorkSettingActivity_ViewBinding(FireWorkSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkSettingActivity_ViewBinding(final FireWorkSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field in that error.
    target.grade_layout = Utils.findRequiredViewAsType(source, R.id.grade_layout, "field 'grade_layout'", LinearLayout.class);
    target.grade_sw_check = Utils.findRequiredViewAsType(source, R.id.grade_sw_check, "field 'grade_sw_check'", Switch.class);
    target.llDefend = Utils.findRequiredViewAsType(source, R.id.ll_defend, "field 'llDefend'", LinearLayout.class);
    target.swDefend = Utils.findRequiredViewAsType(source, R.id.sw_defend, "field 'swDefend'", Switch.class);
    target.mysteryMenDefend = Utils.findRequiredViewAsType(source, R.id.mystery_men_defend, "field 'mysteryMenDefend'", Switch.class);
    // All eight clicks share onViewClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.retongyong, "method 'onViewClick'");
    retongyongView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Logout, "method 'onViewClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resecurity, "method 'onViewClick'");
    resecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_layout, "method 'onViewClick'");
    yinsiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onViewClick'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_layout, "method 'onViewClick'");
    logLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_layout, "method 'onViewClick'");
    agreeLayoutView = view;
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
    FireWorkSettingActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grade_layout = null;
    target.grade_sw_check = null;
    target.llDefend = null;
    target.swDefend = null;
    target.mysteryMenDefend = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    retongyongView.setOnClickListener(null);
    retongyongView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    resecurityView.setOnClickListener(null);
    resecurityView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    yinsiLayoutView.setOnClickListener(null);
    yinsiLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    logLayoutView.setOnClickListener(null);
    logLayoutView = null;
    agreeLayoutView.setOnClickListener(null);
    agreeLayoutView = null;
  }
}
