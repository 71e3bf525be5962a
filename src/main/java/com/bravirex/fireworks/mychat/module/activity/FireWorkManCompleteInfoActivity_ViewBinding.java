/*
 * Wires the profile-completion activity to its layout. Three fields are assigned: the head image,
 * the nickname text and the age text. Six views forward clicks to the activity's onViewClick,
 * matching the ids that method switches on. The head image is both a field and a click target.
 * unbind, allowed once, clears the activity reference, the fields and every listener.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkManCompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on this.
   */
  private FireWorkManCompleteInfoActivity target;

  /**
   * Clicked views saved only so unbind can remove their listeners.
   */
  private View view2131297160;

  private View view2131297248;

  private View view2131297154;

  private View view2131298055;

  private View view2131297988;

  private View view2131297137;

  @UiThread
  public FireWorkManCompleteInfoActivity_ViewBinding(FireWorkManCompleteInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkManCompleteInfoActivity_ViewBinding(final FireWorkManCompleteInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivHead field and the click listener, and castView checks the type
    // for the field.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClick is protected in the activity; this call compiles because the binding is in
        // the same package.
        target.onViewClick(p0);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    // The remaining five views are click targets only; onViewClick picks its branch by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClick'");
    view2131298055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClick'");
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClick'");
    view2131297137 = view;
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
    FireWorkManCompleteInfoActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etNickname = null;
    target.tvAge = null;

    // Detaching the listeners removes the references from these views to the activity that ran
    // through this binding.
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131298055.setOnClickListener(null);
    view2131298055 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
  }
}
