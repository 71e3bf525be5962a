/*
 * Butter Knife binding for FireWorkAliWithDrawFragment. The constructor looks up five required
 * views and assigns them to the fragment's fields. It also attaches click listeners to the
 * withdraw button and the account row, and both listeners call onViewClick. The two clicked views
 * are kept in fields so unbind can detach their listeners and clear every reference.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkAliWithDrawFragment_ViewBinding implements Unbinder {
  private FireWorkAliWithDrawFragment target;

  private View tvWithdrawView;

  private View llAccountView;

  @UiThread
  public FireWorkAliWithDrawFragment_ViewBinding(final FireWorkAliWithDrawFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etWithdrawNum = Utils.findRequiredViewAsType(source, R.id.etWithdrawNum, "field 'etWithdrawNum'", EditText.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClick'");
    tvWithdrawView = view;
    // DebouncingOnClickListener drops a repeat click that comes before the current one has
    // finished being handled, so a quick double tap on withdraw submits once. The fragment tells
    // the two views apart by id inside onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAccount, "method 'onViewClick'");
    llAccountView = view;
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
    FireWorkAliWithDrawFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvBalance = null;
    target.etWithdrawNum = null;
    target.tvMin = null;
    target.tvLimit = null;

    // Removing the listeners drops their references to the fragment, and the views are then
    // cleared as well.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
  }
}
