/*
 * Attaches FireWorkBankWithDrawFragment's five view fields and its onViewClick handler to an
 * inflated layout, and detaches them again in unbind. The constructor looks the views up by id in
 * source. Both the withdraw button and the account row forward clicks to the same onViewClick,
 * which branches on the view id. unbind works only once: it clears target first, so a second call
 * throws IllegalStateException.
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

public class FireWorkBankWithDrawFragment_ViewBinding implements Unbinder {
  private FireWorkBankWithDrawFragment target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View tvWithdrawView;

  private View llAccountView;

  @UiThread
  public FireWorkBankWithDrawFragment_ViewBinding(final FireWorkBankWithDrawFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type, so a
    // mismatched layout fails at bind time instead of later.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etWithdrawNum = Utils.findRequiredViewAsType(source, R.id.etWithdrawNum, "field 'etWithdrawNum'", EditText.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClick'");
    tvWithdrawView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from
    // submitting the withdrawal twice.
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
    FireWorkBankWithDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvBalance = null;
    target.etWithdrawNum = null;
    target.tvMin = null;
    target.tvLimit = null;

    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
  }
}
