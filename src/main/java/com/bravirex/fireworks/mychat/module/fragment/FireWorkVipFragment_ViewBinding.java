/*
 * Wires FireWorkVipFragment's views for ButterKnife. The constructor looks up each id in the
 * source view, assigns the typed fields and sends clicks on five views to the single method
 * onViewClick, passing the clicked view. unbind reverses all of this, nulling the fields and
 * detaching the five listeners. The five private View fields exist so unbind can reach the
 * clickable views, including toolbar_image and give_layout, which have no field on the fragment.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FireWorkVipFragment_ViewBinding implements Unbinder {
    private FireWorkVipFragment target;
    private View tvGiveView;
    private View llTypeView;
    private View btnRechargeView;
    private View toolbarImageView;
    private View giveLayoutView;

    @UiThread
    public FireWorkVipFragment_ViewBinding(final FireWorkVipFragment target, View source) {
        this.target = target;
        View view = source;
        // These are look-ups only; findRequiredViewAsType throws if an id is missing from the
        // inflated layout or its view has a different type.
        target.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.re = Utils.findRequiredViewAsType(view, R.id.re, "field 're'", RecyclerView.class);
        // A view that is both a field and a click target is fetched once with findRequiredView and
        // then cast with castView; the description string only appears in the exception thrown
        // when the id is missing or the type is wrong.
        View view1 = Utils.findRequiredView(view, R.id.tv_give, "field 'tvGive' and method 'onViewClick'");
        target.tvGive = Utils.castView(view1, R.id.tv_give, "field 'tvGive'", TextView.class);
        this.tvGiveView = view1;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap reaches onViewClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rlPayType = Utils.findRequiredViewAsType(view, R.id.rl_pay_type, "field 'rlPayType'", LinearLayout.class);
        target.vip_re_reverse = Utils.findRequiredViewAsType(view, R.id.vip_re_reverse, "field 'vip_re_reverse'", FireWorkAutoPollRecyclerView.class);
        target.ivPayType = Utils.findRequiredViewAsType(view, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
        target.tvPayType = Utils.findRequiredViewAsType(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.btnDiscount = Utils.findRequiredViewAsType(view, R.id.btn_discount, "field 'btnDiscount'", Button.class);
        target.rvPay = Utils.findRequiredViewAsType(view, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.ll_type, "field 'll_type' and method 'onViewClick'");
        target.ll_type = Utils.castView(view2, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        this.llTypeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClick'");
        target.btnRecharge = Utils.castView(view3, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        this.btnRechargeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // A click-only view with no fragment field, so the private reference below is the only
        // thing that keeps it for unbind.
        View view4 = Utils.findRequiredView(view, R.id.toolbar_image, "method 'onViewClick'");
        this.toolbarImageView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.give_layout, "method 'onViewClick'");
        this.giveLayoutView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FireWorkVipFragment target = this.target;
        // A second unbind throws IllegalStateException because target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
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
        target.ll_type = null;
        target.btnRecharge = null;
        // Each listener is an anonymous class holding the final target, so detaching it stops the
        // views from keeping the fragment reachable after unbind.
        this.tvGiveView.setOnClickListener(null);
        this.tvGiveView = null;
        this.llTypeView.setOnClickListener(null);
        this.llTypeView = null;
        this.btnRechargeView.setOnClickListener(null);
        this.btnRechargeView = null;
        this.toolbarImageView.setOnClickListener(null);
        this.toolbarImageView = null;
        this.giveLayoutView.setOnClickListener(null);
        this.giveLayoutView = null;
    }
}
