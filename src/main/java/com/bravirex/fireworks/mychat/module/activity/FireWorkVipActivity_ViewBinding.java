/*
 * Binds FireWorkVipActivity's views to its fields and its click handler, using ButterKnife. The
 * constructor finds ten fields by id under the given root, including a Banner and a
 * FireWorkAutoPollRecyclerView. It attaches a debouncing listener that forwards to
 * target.onViewClick on four views: tv_give, toolbar_image, ll_type and give_layout. Only tv_give
 * is both a field and a click target; the other three are held only so that unbind can remove
 * their listeners. unbind may run once and leaves every bound field null.
 */
package com.bravirex.fireworks.mychat.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.module.view.FireWorkAutoPollRecyclerView;
import com.youth.banner.Banner;

public class FireWorkVipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private FireWorkVipActivity target;

  /**
   * Click-target views kept only for unbind. Each stays non-null until then.
   */
  private View tvGiveView;

  private View toolbarImageView;

  private View llTypeView;

  private View giveLayoutView;

  @UiThread
  public FireWorkVipActivity_ViewBinding(FireWorkVipActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWorkVipActivity_ViewBinding(final FireWorkVipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is absent
    // or the view is not of the stated class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // tv_give is found once, cast for the tvGive field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_give, "field 'tvGive' and method 'onViewClick'");
    target.tvGive = Utils.castView(view, R.id.tv_give, "field 'tvGive'", TextView.class);
    tvGiveView = view;
    // Clicks arriving before the main thread re-enables debounced clicks are ignored. All four
    // targets share onViewClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    // vip_re_reverse is checked against FireWorkAutoPollRecyclerView, so the layout must declare
    // that class for this id.
    target.vip_re_reverse = Utils.findRequiredViewAsType(source, R.id.vip_re_reverse, "field 'vip_re_reverse'", FireWorkAutoPollRecyclerView.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    // toolbar_image, ll_type and give_layout have no fields, so their messages name only the
    // method.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClick'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_layout, "method 'onViewClick'");
    giveLayoutView = view;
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
    FireWorkVipActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to views from its old layout.
    target.banner = null;
    target.title = null;
    target.re = null;
    target.tvGive = null;
    target.rlPayType = null;
    target.vip_re_reverse = null;
    target.ivPayType = null;
    target.tvPayType = null;
    target.btnDiscount = null;
    target.rvPay = null;

    // Each listener is removed so the view no longer holds an anonymous class that references the
    // activity.
    tvGiveView.setOnClickListener(null);
    tvGiveView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    giveLayoutView.setOnClickListener(null);
    giveLayoutView = null;
  }
}
