/*
 * Binds FireWorkContactFragment's wx, qq and phone labels and its three buttons to an inflated
 * layout. Each button's clicks go through a debouncing listener to the fragment's onViewClick,
 * which tells them apart by view id. The button views are kept so that unbind can detach their
 * listeners after nulling the fragment's fields. unbind throws if called a second time.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkContactFragment_ViewBinding implements Unbinder {
  private FireWorkContactFragment target;

  private View btnWxView;

  private View btnQqView;

  private View btnPhoneView;

  @UiThread
  public FireWorkContactFragment_ViewBinding(FireWorkContactFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all six ids.
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClick'");
    target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", Button.class);
    btnWxView = view;
    // Only one click gets through until the main thread has handled it, so a burst of taps within
    // one frame reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClick'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", Button.class);
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    btnPhoneView = view;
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
    FireWorkContactFragment target = this.target;
    // this.target is cleared before the fields, so a repeated call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wx = null;
    target.qq = null;
    target.btnWx = null;
    target.btnQq = null;
    target.phone = null;
    target.btnPhone = null;

    // Detaching the listeners removes these views' references back to the fragment through the
    // anonymous listener classes.
    btnWxView.setOnClickListener(null);
    btnWxView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
  }
}
