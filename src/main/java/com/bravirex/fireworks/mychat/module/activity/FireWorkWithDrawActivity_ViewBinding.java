/*
 * Butter Knife binder for FireWorkWithDrawActivity. It fills five view fields in the activity and
 * routes clicks on three views to onViewClick, where a switch on the view id picks the action.
 * Each clickable view is also kept in a private field so that unbind can remove its listener.
 * unbind nulls every binding and may run only once.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkWithDrawActivity_ViewBinding implements Unbinder {
  private FireWorkWithDrawActivity target;

  /**
   * Each of these three fields holds one clickable view: the back image, the detail link and the
   * withdraw button. They exist only so that unbind can reach the listeners.
   */
  private View view7f09068d;

  private View view7f0906fe;

  private View view7f09076b;

  @UiThread
  public FireWorkWithDrawActivity_ViewBinding(FireWorkWithDrawActivity target) {
    // The decor view is the search root, covering the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkWithDrawActivity_ViewBinding(final FireWorkWithDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has a different view type. A broken
    // layout therefore fails here, before any field is read.
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvDiamondNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The back image is only click-bound. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f09068d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClick'");
    view7f0906fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClick'");
    view7f09076b = view;
    // All three views share onViewClick. Debouncing suppresses rapid repeat taps, which keeps a
    // double tap on withdraw from submitting twice in a row.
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
    FireWorkWithDrawActivity target = this.target;
    // A repeated unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamondNum = null;
    target.tvName = null;
    target.etBank = null;
    target.etBankCard = null;
    target.tvDesc = null;

    // Each listener is detached before its view reference is dropped, so no view keeps a callback
    // into the destroyed activity.
    view7f09068d.setOnClickListener(null);
    view7f09068d = null;
    view7f0906fe.setOnClickListener(null);
    view7f0906fe = null;
    view7f09076b.setOnClickListener(null);
    view7f09076b = null;
  }
}
